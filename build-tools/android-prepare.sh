#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unpacks each AAR of target/aars: its classes.jar and libs/*.jar into target/classes
#     (androidx.test:monitor, a test library, into target/test-classes), its res for aapt;
#     the AARs of target/aars/classes-only give their classes alone;
#  2. writes the backend settings (build-tools/backend-urls.xml) with the port given, then runs aapt once: R for the app, for com.cynotia.material_ui and for every library package
#     (constant ids), and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties so that Robolectric finds the resources.
set -euo pipefail
target=$1
framework=$2
base=$3
backend_port=$4
app_package=com.cynotia.myrenault
manifest=$base/src/main/AndroidManifest.xml
work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes"

unpack_jar() { # jar destination
  # exit code 11: the jar holds nothing but what is left out
  unzip -qo "$1" -d "$2" -x 'META-INF/*' '*module-info.class' || [ $? -eq 11 ]
}

if [ ! -f "$work/.done" ] || [ -n "$(find "$target/aars" -newer "$work/.done" -name '*.aar')" ]; then
  rm -rf "$work"; mkdir -p "$work"
  for aar in "$target"/aars/classes-only/*.aar; do
    unzip -qo "$aar" classes.jar -d "$work/classes-only"
    unpack_jar "$work/classes-only/classes.jar" "$target/classes"
  done
  rm -rf "$work/classes-only"
  for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    classes=$target/classes
    case "$name" in monitor-*) classes=$target/test-classes ;; esac
    [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack_jar "$jar" "$classes"; done
    if [ -d "$dir/res" ]; then
      # aapt v1 doesn't know the short form <id name="x"/>.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  done
  touch "$work/.done"
fi

packages=com.cynotia.material_ui
res_args=()
for dir in "$work"/*/; do
  case "$dir" in */monitor-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

# The settings that point at the backend stand-in, with its port.
mkdir -p "$target/generated-res/values"
sed "s/@PORT@/$backend_port/g" "$base/build-tools/backend-urls.xml" > "$target/generated-res/values/backend_urls.xml"

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -J "$target/generated-sources/r" -M "$manifest" -S "$base/src/main/res" -S "$target/generated-res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF

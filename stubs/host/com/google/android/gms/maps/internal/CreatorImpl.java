/*
 * Host part: stands in for the map renderer that Google Play services installs on a device. The maps
 * library (play-services-maps) loads this class by name from Play services' code (HostPlayServices
 * points it at the app's own class loader). It keeps each map's camera, markers and listeners and
 * draws nothing; a test taps the map with tap(LatLng) or a marker with tapMarker(LatLng), as a user's
 * finger would.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class CreatorImpl extends Binder {

	private static MapState lastMap;

	/** Taps the map shown last at the point; its click listener (if the app set one) gets it. */
	public static void tap(LatLng point) throws Exception {
		Object listener = lastMap.listeners.get("setOnMapClickListener");
		if (listener != null) {
			((zzaj) listener).onMapClick(point);
		}
	}

	/** Taps the marker of the map shown last at the position; its marker-click listener (if the app set one) gets it. */
	public static boolean tapMarker(LatLng position) throws Exception {
		Object listener = lastMap.listeners.get("setOnMarkerClickListener");
		for (MarkerState m : lastMap.markers) {
			if (m.position.equals(position)) {
				return listener != null && ((zzar) listener).zza((com.google.android.gms.internal.maps.zzt) m.proxy);
			}
		}
		throw new AssertionError("no marker at " + position);
	}

	/** The camera of the map shown last. */
	public static CameraPosition camera() {
		return lastMap.camera;
	}

	/** The positions of the markers on the map shown last. */
	public static List<LatLng> markers() {
		List<LatLng> out = new ArrayList<>();
		for (MarkerState m : lastMap.markers) {
			out.add(m.position);
		}
		return out;
	}

	@Override
	public IInterface queryLocalInterface(String descriptor) {
		return proxy(zze.class, (self, m, args) -> {
			switch (m.getName()) {
				case "zzc": // a map fragment, for the activity wrapped in args[0]
				case "zza": // a map view (context, options), or init (resources, version) when it returns void
					if (m.getReturnType() == void.class) {
						return null;
					}
					return proxy(m.getReturnType(), new MapHolder((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0])));
				case "zze":
					return proxy(ICameraUpdateFactoryDelegate.class, CreatorImpl::cameraUpdate);
				case "zzf": // bitmap descriptors: the renderer keeps what it is given
					return proxy(m.getReturnType(), (p, mm, a) -> isObjectMethod(mm) ? objectMethod(p, mm, a)
							: ObjectWrapper.wrap(a == null || a.length == 0 ? "default" : a[0]));
				default:
					return defaults(self, m, args);
			}
		});
	}

	/** Camera updates are functions from the camera to the new camera. */
	private static Object cameraUpdate(Object self, Method m, Object[] a) {
		if (isObjectMethod(m)) {
			return objectMethod(self, m, a);
		}
		UnaryOperator<CameraPosition> update;
		switch (m.getName()) {
			case "newCameraPosition":
				update = c -> (CameraPosition) a[0];
				break;
			case "newLatLng":
				update = c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
				break;
			case "newLatLngZoom":
				update = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
				break;
			case "newLatLngBounds":
			case "newLatLngBoundsWithSize":
				update = c -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
				break;
			case "zoomIn":
				update = c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
				break;
			case "zoomOut":
				update = c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
				break;
			case "zoomTo":
				update = c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
				break;
			case "zoomBy":
			case "zoomByWithFocus":
				update = c -> new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
				break;
			default:
				update = c -> c;
		}
		return ObjectWrapper.wrap(update);
	}

	/** A map fragment or map view: its (blank) view and its map. */
	private static class MapHolder implements InvocationHandler {
		private final Context context;
		private final MapState map = new MapState();
		private final Object mapProxy = proxy(IGoogleMapDelegate.class, map);
		private View view;

		MapHolder(Context context) {
			this.context = context;
		}

		@Override
		public Object invoke(Object self, Method m, Object[] args) throws Throwable {
			switch (m.getName()) {
				case "onCreateView":
					return ObjectWrapper.wrap(view(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0])).getContext()));
				case "getView":
					return ObjectWrapper.wrap(view(context));
				case "getMap":
					return mapProxy;
				case "isReady":
					return true;
				case "getMapAsync":
					return map.invoke(mapProxy, m, args);
				default:
					return defaults(self, m, args);
			}
		}

		private View view(Context context) {
			if (view == null) {
				view = new View(context);
				view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
				lastMap = map;
			}
			return view;
		}
	}

	/** One map: its camera, markers and listeners. */
	private static class MapState implements InvocationHandler {
		private final Map<String, Object> listeners = new HashMap<>();
		private final List<MarkerState> markers = new ArrayList<>();
		private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
		private int markerIds;

		@Override
		@SuppressWarnings("unchecked")
		public Object invoke(Object self, Method m, Object[] args) throws Throwable {
			String name = m.getName();
			if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
				listeners.put(name, args[0]);
				return null;
			}
			switch (name) {
				case "getMapAsync": {
					Object callback = args[0];
					lastMap = this;
					new Handler(Looper.getMainLooper()).post(() -> {
						try {
							((zzap) callback).zza((IGoogleMapDelegate) self);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					});
					return null;
				}
				case "moveCamera":
				case "animateCamera":
				case "animateCameraWithCallback":
				case "animateCameraWithDurationAndCallback": {
					camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0])).apply(camera);
					Object callback = args[args.length - 1];
					if (callback instanceof zzc) {
						((zzc) callback).onFinish();
					}
					return null;
				}
				case "getCameraPosition":
					return camera;
				case "addMarker": {
					MarkerState marker = new MarkerState(this, (MarkerOptions) args[0], "m" + markerIds++);
					markers.add(marker);
					marker.proxy = proxy(m.getReturnType(), marker);
					return marker.proxy;
				}
				case "clear":
					markers.clear();
					return null;
				default:
					return defaults(self, m, args);
			}
		}
	}

	/** One marker: its position and tag. */
	private static class MarkerState implements InvocationHandler {
		private final MapState map;
		private final String id;
		private LatLng position;
		private Object tag;
		private Object proxy;

		MarkerState(MapState map, MarkerOptions options, String id) {
			this.map = map;
			this.id = id;
			position = options.getPosition();
		}

		@Override
		public Object invoke(Object self, Method m, Object[] args) throws Throwable {
			switch (m.getName()) {
				case "remove": map.markers.remove(this); return null;
				case "getId": return id;
				case "setPosition": position = (LatLng) args[0]; return null;
				case "getPosition": return position;
				case "zzj": // equals(other marker) or hashCode
					return args == null ? id.hashCode() : (Object) (args[0] != null && Proxy.isProxyClass(args[0].getClass())
							&& Proxy.getInvocationHandler(args[0]) == this);
				case "zze": tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null; // setTag
				case "zzk": return ObjectWrapper.wrap(tag); // getTag
				default: return defaults(self, m, args);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(CreatorImpl.class.getClassLoader(), new Class<?>[] {type}, handler);
	}

	private static boolean isObjectMethod(Method m) {
		return m.getDeclaringClass() == Object.class || m.getName().equals("asBinder");
	}

	private static Object objectMethod(Object self, Method m, Object[] args) {
		switch (m.getName()) {
			case "equals": return self == args[0];
			case "hashCode": return System.identityHashCode(self);
			case "toString": return "host " + self.getClass().getInterfaces()[0].getSimpleName();
			default: return null; // asBinder: in this process there is no binder
		}
	}

	/** What a call the renderer has nothing to do for answers: nothing, false, zero, or a delegate that does nothing. */
	private static Object defaults(Object self, Method m, Object[] args) {
		if (isObjectMethod(m)) {
			return objectMethod(self, m, args);
		}
		Class<?> r = m.getReturnType();
		if (r == boolean.class) return false;
		if (r == int.class) return 0;
		if (r == float.class) return 0f;
		if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
		if (r.isInterface() && IInterface.class.isAssignableFrom(r)) return proxy(r, CreatorImpl::defaults);
		return null;
	}
}

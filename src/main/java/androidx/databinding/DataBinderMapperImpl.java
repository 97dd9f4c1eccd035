package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; the data-binding compiler normally generates it.
 * It hands on to the app package's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cynotia.myrenault.DataBinderMapperImpl());
  }
}

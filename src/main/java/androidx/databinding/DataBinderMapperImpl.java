package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates: the app's mapper, which brings in those of
 * the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added here; its dependencies' mappers come in through it.
    addMapper(new com.calrorio.countai.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler generates: DataBindingUtil creates it and asks it
 * for every binding. It merges the app's mapper and the map module's; each also brings the mappers
 * its collectDependencies lists (the base adapters), each class once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new in.gov.braterex.digitalsky.user.DataBinderMapperImpl());
    addMapper(new com.galvivio.sdk.DataBinderMapperImpl());
  }
}

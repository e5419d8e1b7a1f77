// Stand-in for androidx.databinding:databinding-runtime (not served by the registry), written from the
// project's callers: the app-level mapper the data-binding compiler would generate, registering the
// app's mapper (its collectDependencies adds the base adapters' mapper).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // by name: the app's mapper (com/tallatia/tallatia/DataBinderMapperImpl.java) is loaded by reflection on first use
        addMapper("com.tallatia.tallatia");
    }
}

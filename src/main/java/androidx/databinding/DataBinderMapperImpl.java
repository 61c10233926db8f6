package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil loads: the app module's mapper and,
 * through its dependencies, those of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding can construct it.
     */
    DataBinderMapperImpl() {
        addMapper(new ru.ixmevia.lineyka.DataBinderMapperImpl());
    }
}

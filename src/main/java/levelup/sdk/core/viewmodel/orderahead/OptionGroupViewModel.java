package levelup.sdk.core.viewmodel.orderahead;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.MenuOptionGroup;

/** The header row of an option group in the menu item's detail. */
public final class OptionGroupViewModel extends OrderAheadViewModel {

    /** The view type of an option group's header. */
    public static final int TYPE = 11;

    /**
     * The adapter inflates the plain one-line text layout for this type (11), since it is not the
     * option type.
     */
    @NonNull
    public final MenuOptionGroup optionGroup;

    public OptionGroupViewModel(@NonNull final MenuOptionGroup optionGroup) {
        super(TYPE);
        this.optionGroup = optionGroup;
    }

    @Override
    public long getId() {
        return optionGroup.getId();
    }
}

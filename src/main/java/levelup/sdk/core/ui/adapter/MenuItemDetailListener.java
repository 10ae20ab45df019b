package levelup.sdk.core.ui.adapter;

/** What the menu item detail's rows do: they show and toggle the item's options. */
public interface MenuItemDetailListener {

    /** Whether the option is chosen. */
    boolean isOptionSelected(long optionId);

    /** Chooses the option of the group, or takes it out. */
    void toggleOption(long optionGroupId, long optionId);
}

package cards;

/**
 * State of a screen's compose toolbar (the help and organizations screens), bound to the layout's
 * state variable. The screens draw their toolbar themselves, so the bindings read nothing from it.
 */
public interface ToolbarState {
}

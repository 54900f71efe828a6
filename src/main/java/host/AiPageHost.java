package host;

/**
 * An activity hosting the AI home: told when the user touches the page outside its controls.
 */
public interface AiPageHost {
    void onCoordinatorTriggered();
}

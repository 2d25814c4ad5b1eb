package app.listener;

/** Component contract that hands out the service item listener. */
public interface ConfigComponent {
    ServiceItemListener getServiceItemListener();
}

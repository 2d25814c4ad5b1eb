package app.refill;

/**
 * The my collection screen's view of the activity's screen component, which implements it: the
 * screen casts its component to this type and injects itself through its inject extension
 * (com.tordaria.zabava.ui.mycollection.view.MyCollectionInjection).
 */
public interface MyCollectionComponent {
}

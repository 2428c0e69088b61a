package unnamed;

/** An event the EventBus index subscribes MainActivity to; nothing in the app posts it. */
public class StickyPageEvent {
}

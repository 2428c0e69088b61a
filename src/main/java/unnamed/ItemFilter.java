package unnamed;

public abstract class ItemFilter {
    public abstract boolean accepts(UpdateInfo info);

    public abstract boolean isEmpty();

    public abstract boolean isReady();
}

package unnamed;

/** Extra parts a main business service may add to the main shell (none in this app). */
public interface MainExtension {
}

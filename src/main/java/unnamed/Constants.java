package unnamed;

public interface Constants {
    interface Keys {
        String label = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}

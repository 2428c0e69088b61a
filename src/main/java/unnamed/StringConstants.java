package unnamed;

public interface StringConstants {
    interface Tags {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

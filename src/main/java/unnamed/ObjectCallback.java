package unnamed;

public interface ObjectCallback extends AdCallback
{
    void onResult(Object obj);
}

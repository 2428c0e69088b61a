package unnamed;

public class DoubleCompareTimer {

    // returns -1 when value1 is greater, otherwise 1
    public int compareDoubles(double value1, double value2) {
        long startTime = System.currentTimeMillis();
        int result = 1;
        if (value1 == value2) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1701078742161L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        if (value1 > value2) {
            result = -1;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1701078742161L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

}

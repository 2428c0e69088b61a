package unnamed;
import android.os.SystemClock;

public class AdLoadController2 {

  private static final int FLAG_1 = 1;
  private static final int FLAG_4 = 4;
  private static final int FLAG_16 = 16;
  private static final int FLAG_32 = 32;
  private static final int FLAG_64 = 64;
  private static final int FLAG_128 = 128;
  private static final int FLAG_256 = 256;



  private String adPositionId;
  private long elapsedMillis;
  public static long defaultTimeoutMillis = 5000L;
  private long lastLoadTime;

  private int retryCount2;
  @Deprecated
  public static final String ENCODED_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});


  private AdViewState listener;

  /**
   * 广告加载失败回调：输出日志、埋点上报并通知失败
   */
  public static class AdLoadFailureCallback implements LoadCallback3 {


    private final AdLoadController2 controller;
    private final String key;



    @Override
    public void onError(int errorCode, String errorMsg) {


      long startTime = System.currentTimeMillis();


      /**
       * 控制器为空或正在请求时不处理
       *
       */
      if (controller == null || controller.isRequesting()) {
        long endTime = System.currentTimeMillis();

        if ((endTime - startTime) > 1701078742404L) {
          System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;

      }
      /**
       * 对外部回调子模块的失败回调
       *
       */

      if (AdLoadController2.getAdConfig2(controller) != null) {
        AdLoadController2.getAdConfig2(controller).onError(errorCode, errorMsg);

      }


      //1.1获得请求广告的开始时间
      long beginLoadTime = controller.getOrCreateStats(key).getDeadline();


      //1.2output some errors and hints for developers


      if (errorCode == -2) {
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController2.getPlacementKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));

        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));


      } else {
        Logger.logError(null, AdLoadController2.getPlacementKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMsg);


      }


      long loadTime = SystemClock.uptimeMillis() - beginLoadTime;
      Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadController2.getPlacementKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadTime);

      //2.公共埋点上报,失败
      TaskRecord taskRecord = new TaskRecord();

      taskRecord.setShowLimit(controller.hashCode());
      taskRecord.setKey(key);
      taskRecord.setModuleId(AdLoadController2.getPlacementKey(controller));

      taskRecord.setConsumedTime(beginLoadTime);


      if (controller.isPersistentMode()) {

        taskRecord.setTotalTime(AdLoadController2.getLoadTimeout(controller));
      } else {

        taskRecord.setTotalTime(SystemClock.uptimeMillis());
      }


      if (controller.hasFlag4Active()) {


        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));

      } else if (controller.isPersistentMode()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));


      } else if (controller.hasFlag1024Set()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));

      } else if (controller.isFailed()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));


      } else if (controller.isExpired()) {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));

      } else {

        taskRecord.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));


      }




      taskRecord.setLocalMode(errorCode);
      taskRecord.setErrorMessage(errorMsg);


      taskRecord.setStateInfo(controller.getStateBits());


      if(AdLoadController2.getLoadCallback(controller)!=null){

        taskRecord.setPayload(AdLoadController2.getLoadCallback(controller).getDeadline());
      }

      EventReporter.report(taskRecord);

      //统一上报，补充广告位ID
      StatsReporter2.getInstance(getContextOf(controller)).trackCustom(3,
              AdLoadController2.getPlacementKey(controller), "", "", errorMsg);//加载失败事件

      //3.执行失败回调
      BackgroundExecutor.execute(() -> controller.notifyFailure(errorMsg));

      long endTime = System.currentTimeMillis();

      if ((endTime - startTime) > 1701078742404L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

      }

    }
  }

}

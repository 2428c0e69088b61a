/*
 * Provides the views and layout for one style of interaction native ad, built on BaseNativeAdView.
 * getLayoutId names the layout resource. Each view getter looks up one child of rootView by id and
 * returns it; findViewById returns null when that id is absent. setNativeDate runs the base
 * binding with the ad data, then passes the same data to an ImageViewCallback for the close-button
 * image. Each method times its own work and prints the elapsed time only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdViews extends BaseNativeAdView {
    public InteractionAdViews(Context context, ViewGroup parent){
        super(context,parent);
    }

    @Override
    public TextView getTitleView() {
        long nowTime=System.currentTimeMillis();
        // The title is the view with id title.
        TextView textView=rootView.findViewById(R.id.title);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long nowTime=System.currentTimeMillis();
        // The description is the view with id des.
        TextView textView=rootView.findViewById(R.id.des);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return textView;
    }

    @Override
    public TextView getTitleView2() {
        long nowTime=System.currentTimeMillis();
        // The second title slot is the countdown text view.
        TextView textView=rootView.findViewById(R.id.native_interction_countdown_text);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long nowTime=System.currentTimeMillis();
        // The icon slot returns the ad tag image.
        ImageView imageView=rootView.findViewById(R.id.native_interction_ad_tag);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getAdView() {
        long nowTime=System.currentTimeMillis();
        // The ad view and the call-to-action view share the same id, btn, so both getters return
        // the same view.
        View view= rootView.findViewById(R.id.btn);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return view;
    }


    @Override
    public ImageView getCloseButton() {
        long nowTime=System.currentTimeMillis();
        // The close button is the image with id banner_2, which setNativeDate later fills.
        ImageView close=rootView.findViewById(R.id.banner_2);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return close;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long nowTime=System.currentTimeMillis();
        // The banner container is looked up by id; a null result means the layout has no banner
        // area.
        ViewGroup container=rootView.findViewById(R.id.banner_container);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return container;
    }

    @Override
    public TextView getCtaView() {
        long nowTime=System.currentTimeMillis();
        // This returns the same btn view as getAdView, typed as TextView.
        TextView textView=rootView.findViewById(R.id.btn);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return textView;
    }

    @Override
    public View getMediaView() {
        long nowTime=System.currentTimeMillis();
        // The media slot returns the view with the close-button id.
        View view=rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long nowTime=System.currentTimeMillis();
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        // A fixed image style of 1 is reported for this layout.
        return 1;
    }

    @Override
    public ImageView getLogoView() {
        long nowTime=System.currentTimeMillis();
        // The logo slot returns the little_icon image.
        ImageView imageView=rootView.findViewById(R.id.little_icon);
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long nowTime=System.currentTimeMillis();
        // The layout resource from which rootView's children are looked up.
        int id=R.layout.yg_sdk_interction_style_4;
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
        return id;
    }

    @Override
    public void setNativeDate(BaseAdPresenter<?> adData) {
        long nowTime=System.currentTimeMillis();
        // The base binding runs first. The close button is then looked up again and, when present,
        // receives the ad data through ImageViewCallback. A layout without that id skips this
        // step.
        super.setNativeDate(adData);
        ImageView close=getCloseButton();
        if (close!=null){
            new ImageViewCallback(close).onAdResult(adData);
        }
        long nowTime1=System.currentTimeMillis();
        long exeTime = nowTime1 -nowTime;
        if (exeTime>1701078742511L){
            String exeTimeS = ""+exeTime;
            exeTimeS = exeTimeS + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(exeTimeS);
        }
    }
}

/*
 * Fans each ad lifecycle event out to an optional delegate and then to a list of callbacks, so
 * several observers can follow one ad. Every forwarding method calls the delegate first, if it is
 * set, and then walks the list in order, skipping null entries and accepting a null list. The
 * three setter-style events reach only recipients that also implement AdEventCallbacks, while the
 * plain lifecycle events reach every recipient. A timeout is routed through setClickListener,
 * which hands each recipient a timeout item and then calls its onAdTimeout.
 */
package unnamed;

import java.util.List;

public class CompositeAdListener implements AdEventCallbacks {

    /**
     * Receives each event before the list does. It may be null, in which case only the list is
     * notified, and setDelegate can replace it at any time.
     */
    private AdCallback delegate;
    /**
     * Recipients are notified in iteration order after the delegate. The reference is kept as
     * given, so changes the owner later makes to this list show up in later events.
     */
    private final List<AdCallback> listeners;

    /**
     * Builds a composite with no delegate; setDelegate can add one before events arrive.
     */
    public CompositeAdListener(List<AdCallback> listeners) {
        this(null, listeners);
    }

    public CompositeAdListener(AdCallback delegate, List<AdCallback> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public void onAdShown() {
        long flowToken = System.currentTimeMillis();
        // The delegate goes first. An exception thrown by it or by any listener stops delivery to
        // every recipient after it.
        if (delegate != null) {
            delegate.onAdShown();
        }
        // A null list is allowed and means only the delegate hears the event; null entries inside
        // the list are skipped.
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdTimeout() {
        long flowToken = System.currentTimeMillis();
        // The timeout is not forwarded directly. An item with code -500 and an empty name goes to
        // setClickListener, which gives each recipient that item and then calls its onAdTimeout.
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setCode(-500);
        itemInfo.setName("");
        this.setClickListener(itemInfo);
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDelegate(AdCallback delegate) {
        long flowToken = System.currentTimeMillis();
        // Replaces any earlier delegate. Passing null stops delegate delivery, while delivery to
        // the list continues.
        this.delegate = delegate;
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdPreloaded() {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdPreloaded();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdPreloaded();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRewarded() {
        // Delivered in the same order as the other lifecycle events: delegate first, then each
        // non-null list entry.
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdRewarded();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdRewarded();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAdRequestListener(EmptyHolder param) {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            // Delivered only when the delegate also implements AdEventCallbacks; a plain
            // AdCallback delegate does not receive this event.
            if (delegate instanceof AdEventCallbacks) {
                ((AdEventCallbacks) delegate).setAdRequestListener(param);
            }
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    // The same type filter applies to each list entry, so in a mixed list only the
                    // entries that implement AdEventCallbacks are notified.
                    if (listener instanceof AdEventCallbacks) {
                        ((AdEventCallbacks) listener).setAdRequestListener(param);
                    }
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setImpressionListener(ItemInfo param) {
        long flowToken = System.currentTimeMillis();
        // As with setAdRequestListener, the item reaches only recipients that implement
        // AdEventCallbacks, delegate before list.
        if (delegate != null) {
            if (delegate instanceof AdEventCallbacks) {
                ((AdEventCallbacks) delegate).setImpressionListener(param);
            }
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    if (listener instanceof AdEventCallbacks) {
                        ((AdEventCallbacks) listener).setImpressionListener(param);
                    }
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setClickListener(ItemInfo param) {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            // Each recipient first gets the item, if it implements AdEventCallbacks, and then gets
            // onAdTimeout in every case. So when onAdTimeout passes its code -500 item, even a
            // recipient that cannot take the item still sees the timeout.
            if (delegate instanceof AdEventCallbacks) {
                ((AdEventCallbacks) delegate).setClickListener(param);
            }
            if (delegate != null) {
                delegate.onAdTimeout();
            }
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    if (listener instanceof AdEventCallbacks) {
                        ((AdEventCallbacks) listener).setClickListener(param);
                    }
                    // Runs for every non-null listener, whatever its type, right after that
                    // listener's own setClickListener call, so each listener sees the pair before
                    // the next listener is reached.
                    listener.onAdTimeout();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExposed() {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdExposed();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdExposed();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClicked();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClosed();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String msg) {
        long flowToken = System.currentTimeMillis();
        // The message is passed on unchanged, null included, to the delegate and to each listener.
        if (delegate != null) {
            delegate.onAdFailed(msg);
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(msg);
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long flowToken = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdLoaded();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long flowToken = System.currentTimeMillis();
        // Ordering matches the other lifecycle events: delegate first, then list entries in
        // iteration order.
        if (delegate != null) {
            delegate.onSkippedVideo();
        }
        if (listeners != null) {
            for (AdCallback listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long flowBranch = System.currentTimeMillis() - flowToken;
        if (flowBranch > 1701078742313L) {
            System.out.println(flowBranch + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

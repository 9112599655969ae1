/*
 * Reports how a sync ended: success, or failure with an MSException.
 */
package com.zensadex.beaconstac.interfaces;

import com.zensadex.beaconstac.core.MSException;

public interface MSSyncListener {
    void onSuccess();

    void onFailure(MSException e);
}

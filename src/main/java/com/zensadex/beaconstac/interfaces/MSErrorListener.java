/*
 * Single callback that receives an MSException when an operation reports an error.
 */
package com.zensadex.beaconstac.interfaces;

import com.zensadex.beaconstac.core.MSException;

public interface MSErrorListener {
    void onError(MSException e);
}

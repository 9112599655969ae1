/*
 * Binds the fragment_scan_funcard layout, whose one required child is a ZXingScannerView barcode
 * scanner, to a typed field. inflate creates the layout and passes the root to bind. bind finds
 * the scanner by ID and pairs it with the root ConstraintLayout. A missing scanner ends in a
 * NullPointerException that names its resource ID.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class FragmentScanFuncardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZXingScannerView scanner;

  private FragmentScanFuncardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZXingScannerView scanner) {
    this.rootView = rootView;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanFuncardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanFuncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching happens separately, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_scan_funcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanFuncardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanner;
      ZXingScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      return new FragmentScanFuncardBinding((ConstraintLayout) rootView, scanner);
    }
    // Reached only through the break above. getResourceName converts the numeric ID into a
    // readable name, such as com.quavorix.app:id/scanner, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

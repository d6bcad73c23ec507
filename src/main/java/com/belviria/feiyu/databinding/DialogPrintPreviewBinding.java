/*
 * Holds typed references to the views of the dialog_print_preview layout: a NestedScrollView root
 * containing two buttons, a LinearLayout, a plain View, a WebView and a note TextView. inflate
 * builds the tree from that layout and passes it to bind, which resolves each child by id in a
 * fixed order and stops at the first one missing. getRoot returns the scroll view that holds them
 * all.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class DialogPrintPreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout layoutToDo;

  /**
   * Declared only as View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final WebView previewContentView;

  @NonNull
  public final TextView tvNote;

  private DialogPrintPreviewBinding(@NonNull NestedScrollView rootView, @NonNull Button btnEnter,
      @NonNull Button btnExit, @NonNull LinearLayout layoutToDo, @NonNull View line,
      @NonNull WebView previewContentView, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.layoutToDo = layoutToDo;
    this.line = line;
    this.previewContentView = previewContentView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by
    // addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_enter, btn_exit, layout_to_do, line, previewContentView,
    // tv_note; a null breaks out with id still holding that view's id, so only the first missing
    // view is reported, e.g. btn_exit when both buttons are absent.
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = rootView.findViewById(id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.previewContentView;
      WebView previewContentView = rootView.findViewById(id);
      if (previewContentView == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all six children were found.
      return new DialogPrintPreviewBinding((NestedScrollView) rootView, btnEnter, btnExit,
          layoutToDo, line, previewContentView, tvNote);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, and
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

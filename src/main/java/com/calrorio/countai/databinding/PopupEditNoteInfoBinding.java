/*
 * Gives typed, non-null references to the views of the popup_edit_note_info layout, so callers can
 * read and set them without doing their own lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find;
 * otherwise it passes all of them to the private constructor. The fields are final and set once,
 * so a binding always refers to the tree it was built from, and a new tree needs a new binding.
 */
package com.calrorio.countai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorio.countai.R;

import net.csdn.roundview.RoundConstraintLayout;

public final class PopupEditNoteInfoBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout because bind casts the root to that type; getRoot hands it back
   * with no further check.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final ConstraintLayout clNote;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clSingleLength;

  @NonNull
  public final ConstraintLayout clTotalLength;

  @NonNull
  public final AppCompatEditText etCompany;

  @NonNull
  public final AppCompatEditText etNote;

  @NonNull
  public final AppCompatEditText etSingle;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvM;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleSingle;

  @NonNull
  public final AppCompatTextView tvTitleTotal;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalM;

  /**
   * The five View fields viewLine to viewLine4 are bound as plain View, so any view class carrying
   * those ids is accepted, but each one is still required and bind throws if it is absent.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * Private, so instances come only from bind; it stores each argument as given and does no checks
   * of its own, relying on bind having rejected nulls.
   */
  private PopupEditNoteInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ConstraintLayout clCompany, @NonNull ConstraintLayout clNote,
      @NonNull ConstraintLayout clQuantity, @NonNull ConstraintLayout clSingleLength,
      @NonNull ConstraintLayout clTotalLength, @NonNull AppCompatEditText etCompany,
      @NonNull AppCompatEditText etNote, @NonNull AppCompatEditText etSingle,
      @NonNull ImageView ivClear, @NonNull ImageView ivSave, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvM,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleSingle, @NonNull AppCompatTextView tvTitleTotal,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalM,
      @NonNull View viewLine, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.clCompany = clCompany;
    this.clNote = clNote;
    this.clQuantity = clQuantity;
    this.clSingleLength = clSingleLength;
    this.clTotalLength = clTotalLength;
    this.etCompany = etCompany;
    this.etNote = etNote;
    this.etSingle = etSingle;
    this.ivClear = ivClear;
    this.ivSave = ivSave;
    this.tvCompany = tvCompany;
    this.tvCount = tvCount;
    this.tvM = tvM;
    this.tvNotes = tvNotes;
    this.tvTitle = tvTitle;
    this.tvTitleSingle = tvTitleSingle;
    this.tvTitleTotal = tvTitleTotal;
    this.tvTotal = tvTotal;
    this.tvTotalM = tvTotalM;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    // Returns the root that bind received; when built through inflate, this is the freshly
    // inflated view, never the parent.
    return rootView;
  }

  @NonNull
  public static PopupEditNoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent build layout params
    // from the root's layout_ attributes, and leaves the adding to the next step.
    View root = inflater.inflate(R.layout.popup_edit_note_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, bind runs after addView, so if a view is missing the root is
    // already in parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds the required ids. ViewBindings.findChildViewById searches
   * the root's descendants, not the root itself. Because the root is cast to RoundConstraintLayout
   * only at the end, a root of another type fails with ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static PopupEditNoteInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in 'id' for the error message.
    int id;
    // Lookups run from cl_company to view_line4, and only the first missing id is reported; if
    // both cl_note and tv_title are absent, the message names cl_note.
    missingId: {
      id = R.id.cl_company;
      // findChildViewById is generic, so its result is cast to ConstraintLayout on assignment; a
      // view with this id but of another class throws ClassCastException here instead of counting
      // as missing.
      ConstraintLayout clCompany = ViewBindings.findChildViewById(rootView, id);
      if (clCompany == null) {
        break missingId;
      }

      id = R.id.cl_note;
      ConstraintLayout clNote = ViewBindings.findChildViewById(rootView, id);
      if (clNote == null) {
        break missingId;
      }

      id = R.id.cl_quantity;
      ConstraintLayout clQuantity = ViewBindings.findChildViewById(rootView, id);
      if (clQuantity == null) {
        break missingId;
      }

      id = R.id.cl_single_length;
      ConstraintLayout clSingleLength = ViewBindings.findChildViewById(rootView, id);
      if (clSingleLength == null) {
        break missingId;
      }

      id = R.id.cl_total_length;
      ConstraintLayout clTotalLength = ViewBindings.findChildViewById(rootView, id);
      if (clTotalLength == null) {
        break missingId;
      }

      id = R.id.et_company;
      AppCompatEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_note;
      AppCompatEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_single;
      AppCompatEditText etSingle = ViewBindings.findChildViewById(rootView, id);
      if (etSingle == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_m;
      AppCompatTextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_single;
      AppCompatTextView tvTitleSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSingle == null) {
        break missingId;
      }

      id = R.id.tv_title_total;
      AppCompatTextView tvTitleTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTotal == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_m;
      AppCompatTextView tvTotalM = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalM == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // Reached only when none of the 24 lookups returned null, so every field receives a view.
      return new PopupEditNoteInfoBinding((RoundConstraintLayout) rootView, clCompany, clNote,
          clQuantity, clSingleLength, clTotalLength, etCompany, etNote, etSingle, ivClear, ivSave,
          tvCompany, tvCount, tvM, tvNotes, tvTitle, tvTitleSingle, tvTitleTotal, tvTotal, tvTotalM,
          viewLine, viewLine1, viewLine2, viewLine3, viewLine4);
    }
    // Reached only through a break; id then holds the first id that was not found, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this same exception type; only the message tells which id was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

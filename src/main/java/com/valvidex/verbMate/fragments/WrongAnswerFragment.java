/*
 * A dialog that shows a wrong-answer message in which one stretch of text, wrapped in "((" and
 * "))", is shown bold, underlined, white and 1.25 times larger, with the markers removed. The
 * message arrives through the newInstance arguments, onCreate reads it, and onViewCreated builds
 * the styled text with span2String. A button click is passed to the host's
 * onWrongAnswerButtonClick. onAttach requires the host to implement OnFragmentButtonListener, and
 * onDetach drops that reference.
 */
package com.valvidex.verbMate.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvidex.verbMate.R;
import com.valvidex.verbMate.helpers.MyUtilities;

public class WrongAnswerFragment extends DialogFragment {
    private static final String TAG = "WrongAnswerFragment";
    private static final String ARG_PARAM1 = "param1";
    /**
     * Callers wrap the word to highlight in these markers. Only the first "((" and the first "))"
     * after it count, and span2String relies on each marker being two characters long.
     */
    public static final String WORD_START = "((";
    public static final String WORD_END = "))";

    /**
     * span2String dereferences this, so the fragment must be created through newInstance with a
     * non-null message.
     */
    private String mParam1;
    private TextView mTextView;
    private Button mButton;
    private OnFragmentButtonListener mListener;

    public static WrongAnswerFragment newInstance(String param1) {
        WrongAnswerFragment fragment = new WrongAnswerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            Log.d(TAG, "onCreate: " + mParam1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wrong_answer, container, false);
    }

    /**
     * The null check covers a click that arrives after onDetach has cleared the listener; such a
     * click is ignored.
     */
    private void onButtonPressed() {
        if (mListener != null) {
            mListener.onWrongAnswerButtonClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentButtonListener) {
            mListener = (OnFragmentButtonListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentButtonListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextView = getView().findViewById(R.id.tv_wrongAnswer);
        // SPANNABLE keeps the spans built by span2String attached to the text.
        mTextView.setText(span2String(mParam1), TextView.BufferType.SPANNABLE);

        mButton = getView().findViewById(R.id.btn_wronganswer);
        MyUtilities.buttonEffect(mButton, getContext());

        mButton.setOnClickListener((view1) -> {
            onButtonPressed();
        });
    }

    /**
     * This implements the Spannablestring builder to turn a passed in string to bold,
     * magnify, underline, white foreground, and append it to give an appearance to
     * one section of a long string.
     * @param answer passed in string
     * @return Spannablestringbuilder with modification to highlight a section of a long word.
     */
    private SpannableStringBuilder span2String(String answer) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String textBefore, textFromWord, word;
        int indexStart, indexEnd;

        // The text must contain "((" followed later by "))". Without "((", indexOf returns -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException; a missing "))" fails the same
        // way.
        indexStart = answer.indexOf(WORD_START);
        textBefore = answer.substring(0, indexStart);
        // Skips the two marker characters. For "ab((cd))ef", textBefore is "ab", textFromWord is
        // "cd))ef" and word is "cd".
        textFromWord = answer.substring(indexStart + 2);
        // This index counts from the start of textFromWord, not from the start of answer.
        indexEnd = textFromWord.indexOf(WORD_END);
        word = textFromWord.substring(0, indexEnd);
        SpannableString spannableString = new SpannableString(word);

        // Each of the four spans covers the whole word. Being exclusive at both ends, they do not
        // spread onto the tail appended right after the word in the builder.
        RelativeSizeSpan relativeSpan = new RelativeSizeSpan(1.25f);
        spannableString.setSpan(relativeSpan, 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan us = new UnderlineSpan();
        spannableString.setSpan(us, 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan bolderText = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(bolderText, 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcsWhite = new ForegroundColorSpan(Color.WHITE);

        spannableString.setSpan(fcsWhite, 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text before, inside and after the markers is appended, e.g. "ab", "cd" and "ef".
        ssb.append(textBefore);
        // Appending a spanned string copies its spans into the builder, moved along by the length
        // of textBefore.
        ssb.append(spannableString);
        // The +2 skips the "))" marker. When the marker ends the text, the substring is empty and
        // nothing more is added.
        ssb.append(textFromWord.substring(indexEnd + 2));

        return ssb;
    }

    public interface OnFragmentButtonListener {
        void onWrongAnswerButtonClick();
    }
}

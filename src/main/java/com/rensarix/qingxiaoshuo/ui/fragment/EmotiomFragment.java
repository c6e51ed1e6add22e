package com.rensarix.qingxiaoshuo.ui.fragment;

/**
 * The emoji panel that ChatActivity and the post editors add under their input: it is the
 * PictureSelectorFragment panel, whose grids type into the EditText attached to
 * GlobalOnItemClickManagerUtils.
 */
public class EmotiomFragment extends PictureSelectorFragment {
}

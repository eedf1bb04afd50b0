package com.sylato.base;

import androidx.fragment.app.Fragment;

public class BaseContentFragment extends Fragment {
}

package hik.common.isms.basic.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the video and event fragments.
 */
public class BaseFragment extends Fragment {
}

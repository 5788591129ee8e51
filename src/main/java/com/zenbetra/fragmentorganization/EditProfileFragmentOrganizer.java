/*
 * Shows the organizer's edit-profile layout and adds no behaviour of its own.
 */
package com.zenbetra.fragmentorganization;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.social.R;

public class EditProfileFragmentOrganizer extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_edit_profile_organizer, container, false);
	}
}

/*
 * Binds a list of twitter4j Status objects to list rows, one row per status in list order. The
 * constructor keeps the caller's list and builds the font and the image loader once. getView fills
 * a row from the status at its position, and takes a recycled row's holder from its tag when one
 * is given. Each row shows the screen name with an @ prefix, the tweet text, the tweet's media
 * image and the creation date.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.briravel.social.R;

import java.util.List;

import twitter4j.MediaEntity;
import twitter4j.Status;

public class TweetListAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private Activity activity;
	private Typeface typeface;
	private GeneralHelper generalHelper;
	/**
	 * Held as passed in, not copied, so getCount and getView read whatever the caller's list holds
	 * when they run.
	 */
	private List<Status> mStatus;
	private LayoutInflater inflater;

	public TweetListAdapter(Activity mActivity, List<Status> status) {

		activity = mActivity;
		mStatus = status;

		generalHelper = new GeneralHelper(activity);
		imageLoader = new ImageLoader(activity);
		typeface = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);
	}

	@Override
	public int getCount() {
		return mStatus.size();
	}

	@Override
	public Object getItem(int position) {
		return mStatus.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();

		// Only a fresh row is inflated and searched for its views; the holder is then stored as
		// the view's tag so recycled rows skip findViewById.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.layout_tweet_wall, null);

			holder.tvTweetsName = (TextView) convertView
					.findViewById(R.id.tvTweetsName);
			holder.tvTweetsText = (TextView) convertView
					.findViewById(R.id.tvTweetsText);
			holder.tvTweetDate = (TextView) convertView
					.findViewById(R.id.tvTweetDate);
			holder.ivTweetLogo = (ImageView) convertView
					.findViewById(R.id.ivTweetLogo);
			holder.ivTweetImage = (ImageView) convertView
					.findViewById(R.id.ivTweetImage);

			// The font is set once at inflation, and a recycled row keeps it.
			holder.tvTweetDate.setTypeface(typeface);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvTweetsName.setText("@"
				+ mStatus.get(position).getUser().getScreenName());
		holder.tvTweetsText.setText(mStatus.get(position).getText());

		MediaEntity[] mediaEntity = mStatus.get(position).getMediaEntities();

		if (mediaEntity != null) {
			// A status with media shows the image view and passes each media URL, in order, to the
			// same image view; an empty array hides the view.
			if (mediaEntity.length != 0) {
				holder.ivTweetImage.setVisibility(View.VISIBLE);
				for (int i = 0; i < mediaEntity.length; i++) {

					System.out.println(mediaEntity[i].getMediaURL());

					imageLoader.DisplayImage(mediaEntity[i].getMediaURL(),
							holder.ivTweetImage, false, new ProgressBar(
									activity), false, R.drawable.blank_button);

				}

			} else {
				holder.ivTweetImage.setVisibility(View.GONE);
			}

		}

		// The date alone in the default locale's medium form, e.g. "Mar 5, 2014" in English and
		// "05.03.2014" in German.
		String date = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM)
				.format(mStatus.get(position).getCreatedAt());

		holder.tvTweetDate.setText(date);

		return convertView;
	}

	class ViewHolder {

		private ImageView ivTweetLogo, ivTweetImage;
		private TextView tvTweetsName, tvTweetsText, tvTweetDate;

	}
}

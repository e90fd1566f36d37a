/*
 * A Parcelable with no state: writing puts nothing into the parcel and reading takes nothing out,
 * so each item read back is a fresh empty one.
 */
package com.mivorio.dev660614.app744939;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio that the audio service's broadcast carries.
 */
public final class AudioItem implements Parcelable {

	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
		@Override
		public AudioItem createFromParcel(Parcel source) {
			return new AudioItem();
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}

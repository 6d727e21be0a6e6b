/*
 * Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so CREATOR returns an empty instance for any parcel.
 */
package com.mivorio.dev337735.app676850;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"ConstantConditions", "unused"})
public final class AudioItem implements Parcelable
{

	@SuppressWarnings("WeakerAccess")
    public final static Creator<AudioItem> CREATOR = new Creator<AudioItem>()
	{
		public AudioItem createFromParcel(Parcel in)
		{
			return new AudioItem(in);
		}

		public AudioItem[] newArray(int size)
		{
			return new AudioItem[size];
		}
	};
		
	private AudioItem() {}

	
	private AudioItem(Parcel in)
	{
	}
	
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
	}
}

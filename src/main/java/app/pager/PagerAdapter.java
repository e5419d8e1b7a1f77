/*
 * Abstract base for pager adapters. Subclasses report the page count, prepare updates on the
 * container, remove pages through a FragmentTransaction, restore saved state and announce data
 * changes. The DataSetObservable is created once per adapter, while the single observer field
 * stays null until something assigns it.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

public abstract class PagerAdapter
{

    public final DataSetObservable observable;


    public DataSetObserver observer;

    public PagerAdapter()
    {
        observable = new DataSetObservable();
    }

    public abstract void    startUpdate   (    @NonNull ViewGroup container                                      );
    public abstract int        getCount      (                                                                      );

    public abstract        void  destroyItem   (    int position,    @NonNull FragmentTransaction transaction                       );

    public abstract      void      restoreState  (    Parcelable bundle,    ClassLoader loader                               );
    public abstract      void      notifyDataSetChanged  (                                                                  );
}

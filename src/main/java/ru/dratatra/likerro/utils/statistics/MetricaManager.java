/*
 * Fans analytics events out to IStatSendable providers stored in a SparseArray keyed by
 * STATS_PROVIDER ordinal. Each public method drops a null or empty event name, then queues the
 * work on a fixed pool of five threads, so callers never wait for delivery. Adding and removing
 * providers are queued the same way. In every private _send overload, a null provider key
 * broadcasts to all registered providers and a non-null key targets one. Each overload then picks
 * which IStatSendable.send overload to call from whether its payload is null or empty.
 */
package ru.dratatra.likerro.utils.statistics;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class MetricaManager {
	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static MetricaManager mInstance;

	/**
	 * Indexed by STATS_PROVIDER ordinal, so each enum constant has at most one slot.
	 */
	private SparseArray<IStatSendable> mProviders;
	/**
	 * Five worker threads take queued tasks with no fixed order between them.
	 */
	private ExecutorService mExecutorService;

	public static MetricaManager getInstance() {
		if( mInstance == null ) {
			mInstance = new MetricaManager();
		}
		return mInstance;
	}

	private MetricaManager() {
		mProviders = new SparseArray<>();
		mExecutorService = Executors.newFixedThreadPool( 5 );
	}

	public void addProvider( final IStatSendable provider, final IStatSendable.STATS_PROVIDER key ) {
		mExecutorService.execute(() -> _addProvider( provider, key ));
	}

	public void removeProvider( final IStatSendable.STATS_PROVIDER key ) {
		mExecutorService.execute(() -> _removeProvider( key ));
	}

	//default send method
	public void send( String name ) {
		send( name, "" );
	}

	public void send( String name, String data ) {
		if( name == null || name.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(null, name, data) );
	}

	public void send( String name, Map<String, Object> map ) {
		if( name == null || name.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(null, name, map) );
	}

	/**
	 * With no key this broadcasts, and the broadcast branch ignores second: providers get first,
	 * plus the map only if it is non-empty.
	 */
	public void send( String first, String second, Map<String, Object> map ) {
		if( first == null || first.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(null, first, second, map) );
	}

	//send for the given provider
	public void send( IStatSendable.STATS_PROVIDER key, String name ) {
		send( key, name, "" );
	}

	public void send( IStatSendable.STATS_PROVIDER key, String name, String data ) {
		if( name == null || name.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(key, name, data) );
	}

	public void send( IStatSendable.STATS_PROVIDER key, String name, Map<String, Object> map ) {
		if( name == null || name.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(key, name, map) );
	}

	/**
	 * Example: the interstitial adapter's call send(YA_METRICS, "ADS_NEW",
	 * "placement_preload_fail", map) lands here. Because second is non-null, the YA_METRICS
	 * provider receives send(first, second, map).
	 */
	public void send( IStatSendable.STATS_PROVIDER key, String first, String second, Map<String, Object> data ) {
		if( first == null || first.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(key, first, second, data) );
	}

	public void send( IStatSendable.STATS_PROVIDER statsProvider, String first, String second, Map<String, Object> data, String thirdKey, String thirdData ) {
		if( first == null || first.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(statsProvider, first, second, data, thirdKey, thirdData) );
	}


	public void send( String eventName, String paramName, String paramValue, String thirdKey ) {
		if( eventName == null || eventName.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(null, eventName, paramName, paramValue, thirdKey) );
	}

	/**
	 *For HashMap
	 */
	public void send( IStatSendable.STATS_PROVIDER key, String first, String second, HashMap<String,String> data ) {
		if( first == null || first.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(key, first, second, data) );
	}

	public void send( IStatSendable.STATS_PROVIDER key, String first, String second, Map<String, Object> data, HashMap<String,String> extraData ) {
		if( first == null || first.isEmpty() )
			return;

		mExecutorService.execute(() -> _send(key, first, second, data, extraData) );
	}

	//realization
	private void _addProvider( IStatSendable provider, IStatSendable.STATS_PROVIDER key ) {
		// The first registration for a key wins and later ones are ignored. To replace a provider,
		// it must be removed first.
		if( mProviders.get( key.ordinal() ) != null ) {
			return;
		}
		mProviders.put( key.ordinal(), provider );
	}

	private void _removeProvider( IStatSendable.STATS_PROVIDER key ) {
		if( mProviders.get( key.ordinal() ) == null ) {
			return;
		}

		mProviders.remove( key.ordinal() );
	}

	/**
	 * When broadcasting, second and thirdData are dropped and only a non-empty data is forwarded.
	 * A targeted provider gets the short form only when second is null.
	 */
	private synchronized void _send( IStatSendable.STATS_PROVIDER provider, String first, String second, Map<String, Object> data, HashMap<String,String> thirdData ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( data != null && !data.isEmpty() )
						temp.send( first, data );
					else
						temp.send( first );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( second == null ) {
					temp.send( first, data );
				} else {
					temp.send( first, second, data, thirdData );
				}
			}
		}
	}

	/**
	 * Broadcast forwards second but never data. A targeted provider with a null or empty second
	 * gets only first, and data is dropped.
	 */
	private synchronized void _send( IStatSendable.STATS_PROVIDER provider, String first, String second, HashMap<String,String> data ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( second != null && !second.isEmpty() )
						temp.send( first, second );
					else
						temp.send( first );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( second == null || second.isEmpty() ) {
					temp.send( first );
				} else {
					temp.send( first, second, data );
				}
			}
		}
	}

	//realization
	private void _send( IStatSendable.STATS_PROVIDER provider, String name, String data ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( data == null || data.isEmpty() )
						temp.send( name );
					else
						temp.send( name, data );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( data == null || data.isEmpty() )
					temp.send( name );
				else
					temp.send( name, data );
			}
		}
	}

	/**
	 * A null or empty map sends only the name, whether broadcast or targeted.
	 */
	private void _send( IStatSendable.STATS_PROVIDER provider, String name, Map<String, Object> map ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( map == null || map.isEmpty() )
						temp.send( name );
					else
						temp.send( name, map );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( map == null || map.isEmpty() )
					temp.send( name );
				else
					temp.send( name, map );
			}
		}
	}

	/**
	 * Unlike the other overloads, the targeted branch passes the map even when it is null or
	 * empty, and the choice depends only on whether second is null.
	 */
	private void _send( IStatSendable.STATS_PROVIDER provider, String first, String second, Map<String, Object> map ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( map == null || map.isEmpty() )
						temp.send( first );
					else
						temp.send( first, map );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( second == null )
					temp.send( first, map );
				else
					temp.send( first, second, map );
			}
		}
	}

	/**
	 * Only an empty paramName falls back to the bare event. A null paramValue or thirdKey is
	 * passed through as it is.
	 */
	private synchronized void _send( IStatSendable.STATS_PROVIDER provider, String eventName, String paramName, String paramValue, String thirdKey ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( paramName == null || paramName.isEmpty() )
						temp.send( eventName );
					else
						temp.send( eventName, paramName, paramValue, thirdKey );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( paramName == null || paramName.isEmpty() )
					temp.send( eventName );
				else
					temp.send( eventName, paramName, paramValue, thirdKey );
			}
		}
	}

	/**
	 * Broadcast ignores second and sends the third key and value only with non-empty data. A
	 * targeted provider with a null second gets just first and data.
	 */
	private synchronized void _send( IStatSendable.STATS_PROVIDER provider, String first, String second, Map<String, Object> data, String thirdKey, String thirdData ) {
		if( provider == null ) {
			//send for all providers
			IStatSendable temp = null;
			for( int i = 0; i < mProviders.size(); i++ ) {
				temp = mProviders.valueAt( i );
				if( temp != null ) {
					if( data == null || data.isEmpty() )
						temp.send( first );
					else
						temp.send( first, data, thirdKey, thirdData );
				}
			}

		} else {
			//send for needed provider
			IStatSendable temp = mProviders.get( provider.ordinal() );

			if( temp != null ) {
				if( second == null )
					temp.send( first, data );
				else
					temp.send( first, second, data, thirdKey, thirdData );
			}
		}
	}

}

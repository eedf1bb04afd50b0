package com.p2p.pppp_api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the network music of a speaker camera (a stand-in device whose model holds "XMLY"):
 * the music library it serves, a small catalogue of its own (categories, their albums, the
 * albums' tracks; no cover addresses), and its player. It answers the app's music requests from
 * the catalogue and from what the app did: the track played last (playing, put first in the
 * history and the last-time list), the play state and mode, the favourites and the downloads.
 * A JSON list goes as result, last-part flag and text, past PART bytes in two parts (the rest as
 * the device's last part); a list of tracks goes as result, then a record a track: id, total
 * seconds, favourite, downloaded, music type, name (64 bytes).
 */
class StandInMusic {
	private static final String[] CATEGORIES = { "Children", "Music", "Nature" };
	/** The albums: id (category * 100 + place), title, track count; a track's id is its album's * 100 + its place. */
	private static final int[] ALBUMS = { 101, 102, 201, 202, 301 }, TRACKS = { 12, 3, 4, 3, 3 };
	private static final String[] TITLES = { "Bedtime Stories", "Nursery Rhymes", "Piano Classics", "Jazz Nights", "Rain and Thunder" };
	private static final int PART = 512;

	private final StandInDevice device;
	/** The track at hand (0: none), the play state (0 playing, 1 paused, 2 stopped) and mode. */
	private int current, state = 2, mode;
	private final List<Integer> history = new ArrayList<Integer>(), lastTime = new ArrayList<Integer>(), favourites = new ArrayList<Integer>(),
			downloads = new ArrayList<Integer>();

	StandInMusic(StandInDevice device) {
		this.device = device;
	}

	/** The answer to a music request, or null for the other requests. */
	byte[] answer(int type, byte[] p) {
		int a = StandInDevice.le(p, 4);
		List<String> items = new ArrayList<String>();
		switch (type) {
		case 16664:
			for (int c = 1; c <= CATEGORIES.length; c++) {
				items.add("{\"id\":" + c + ",\"kind\":\"album\",\"category_name\":\"" + CATEGORIES[c - 1]
						+ "\",\"cover_url_small\":\"\",\"cover_url_middle\":\"\",\"cover_url_large\":\"\",\"order_num\":" + c + "}");
			}
			return json("[" + String.join(",", items) + "]");
		case 16668:
			// the albums of the category asked
			for (int i = 0; i < ALBUMS.length; i++) {
				if (ALBUMS[i] / 100 == a) {
					items.add("{\"id\":" + ALBUMS[i] + ",\"category_id\":" + a + ",\"album_title\":\"" + TITLES[i] + "\",\"cover_url_large\":\"\",\"play_count\":" + TRACKS[i] * 100 + "}");
				}
			}
			return json("{\"albums\":[" + String.join(",", items) + "]}");
		case 16670:
		case 16688: {
			// a page (page from 1 at 12, its size at 16) of the album's tracks, or of those whose title holds the keyword
			String word = StandInDevice.text(p, 20, 128).toLowerCase();
			int first = (StandInDevice.le(p, 12) - 1) * StandInDevice.le(p, 16), n = 0;
			for (int i = 0; i < ALBUMS.length; i++) {
				for (int id = ALBUMS[i] * 100 + 1; id <= ALBUMS[i] * 100 + TRACKS[i]; id++) {
					if ((type == 16670 ? ALBUMS[i] == a : title(id).toLowerCase().contains(word)) && n++ >= first && items.size() < StandInDevice.le(p, 16)) {
						items.add("{\"id\":" + id + ",\"track_title\":\"" + title(id) + (type == 16670 ? "\",\"play_count\":" + id % 100 * 10 + "}"
								: "\",\"can_download\":true,\"subordinated_album\":{\"album_title\":\"" + TITLES[i] + "\"}}"));
					}
				}
			}
			return json("{\"tracks\":[" + String.join(",", items) + "]}");
		}
		case 16738:
			for (int id : downloads) {
				items.add("{\"id\":" + id + ",\"title\":\"" + title(id) + "\",\"total_sec\":" + seconds(id) + ",\"favorite\":" + (favourites.contains(id) ? 1 : 0) + "}");
			}
			return json("[" + String.join(",", items) + "]");
		case 16690:
			return StandInDevice.result(0, StandInDevice.ints(state, 0, mode), track(current));
		case 16694:
			state = a;
			break;
		case 16696:
			mode = a;
			break;
		case 16698:
			// an album: its first track
			return play(a * 100 + 1, p);
		case 16700:
		case 16702:
			return play(ids(p).isEmpty() ? 0 : ids(p).get(0), p);
		case 16744:
			return play(history.isEmpty() ? 0 : history.get(0), p);
		case 16704:
		case 16706:
			if (!known(a)) {
				return StandInDevice.result(-1, p);
			}
			(type == 16704 ? downloads : favourites).remove((Integer) a);
			(type == 16704 ? downloads : favourites).add(a);
			break;
		case 16708:
			favourites.removeAll(ids(p));
			break;
		case 16742:
			lastTime.removeAll(ids(p));
			break;
		case 16712:
		case 16746:
			(type == 16712 ? history : downloads).remove((Integer) a);
			break;
		case 16710:
		case 16736:
		case 16740: {
			List<Integer> ids = type == 16710 ? history : type == 16736 ? favourites : lastTime;
			byte[][] tracks = new byte[ids.size()][];
			for (int i = 0; i < tracks.length; i++) {
				tracks[i] = track(ids.get(i));
			}
			return StandInDevice.result(0, tracks);
		}
		default:
			return null;
		}
		return StandInDevice.result(0, p);
	}

	/** Plays the track: it is at hand, playing, and first in the history and the last-time list. */
	private byte[] play(int id, byte[] p) {
		if (!known(id)) {
			return StandInDevice.result(-1, p);
		}
		current = id;
		state = 0;
		for (List<Integer> l : Arrays.asList(history, lastTime)) {
			l.remove((Integer) id);
			l.add(0, id);
		}
		return StandInDevice.result(0, p);
	}

	/** A JSON answer: result, last-part flag and the text; past PART bytes the rest follows as the last part. */
	private byte[] json(String text) {
		byte[] b = (text + "\0").getBytes();
		if (b.length > PART) {
			device.lastPart = StandInDevice.result(0, StandInDevice.ints(1), Arrays.copyOfRange(b, PART, b.length));
		}
		return StandInDevice.result(0, StandInDevice.ints(b.length > PART ? 0 : 1), Arrays.copyOf(b, Math.min(PART, b.length)));
	}

	/** The record of a track (all 0 for none): id, total seconds, favourite, downloaded, music type 0, name. */
	private byte[] track(int id) {
		return known(id) ? StandInDevice.result(id, StandInDevice.ints(seconds(id), favourites.contains(id) ? 1 : 0, downloads.contains(id) ? 1 : 0, 0),
				StandInDevice.str(title(id), 64)) : new byte[84];
	}

	/** The ids a request names: the count at 4, then from 8 the ids, or ids and music types. */
	private static List<Integer> ids(byte[] p) {
		int n = StandInDevice.le(p, 4), step = n > 0 && p.length >= 8 + 8 * n ? 8 : 4;
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < n && 8 + i * step < p.length; i++) {
			ids.add(StandInDevice.le(p, 8 + i * step));
		}
		return ids;
	}

	private static int album(int id) {
		return Arrays.binarySearch(ALBUMS, id / 100);
	}

	private static boolean known(int id) {
		return album(id) >= 0 && id % 100 >= 1 && id % 100 <= TRACKS[album(id)];
	}

	private static String title(int id) {
		return TITLES[album(id)] + " " + id % 100;
	}

	private static int seconds(int id) {
		return 100 + id % 100 * 10;
	}
}

/*
 * Loads coordination notes from the database according to a filter, then serves them as filtered
 * lists and as count tables grouped by day, by author and by note type. Most filters load one
 * episode's notes, while the pharmacy filter loads one patient's notes. Both the constructor and
 * reloadCache run initialize, which picks a loader from the filter and replaces the notes list.
 * The three count maps are built from that list the first time they are requested and kept until
 * reloadCache clears them. The list filters are recomputed on every call.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.core.HInteger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.NoteTypes;
import com.zenlano.pc.interfaces.lw.Notes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A new data model for coordination note. Will be able to load and present notes based on different filter.
 */
public class CoordinationNoteDataModel
{
	/**
	 * These count caches are filled lazily; null means a cache has not yet been built for the
	 * current notes list.
	 */
	private Map<HDateTime, HInteger> _clientCoordinationNotesCountByDates;
	private Map<NotesQuery.Worker, HInteger> _clientCoordinationNotesCountByWorkers;
	private Map<NoteTypes, HInteger> _clientCoordinationNotesCountByNoteTypes;
	private List<Notes> _notes;
	private final int _episodeId;
	private final int _patientId;
	private final IDatabase _db;
	private CoordinationNoteFilterTypesEnum _filterType;
	
	public static enum CoordinationNoteFilterTypesEnum
	{
		None(0),
		MostRecentSnapshotNoteTypes(1),
		MostRecentNarrativeNoteTypeForEachVisitTypes(2),
		PharmacyCoordinationNotes(3);
		
		public final int ID;
		CoordinationNoteFilterTypesEnum(int id)
		{
			ID = id;
		}
	}

	public CoordinationNoteDataModel(int episodeId, IDatabase db, CoordinationNoteFilterTypesEnum filterType, int patientId)
	{
		// Rejects a non-positive episode id and a null database before any query runs.
		if (episodeId <=0)
			throw new RuntimeException("episodeId must be greater than 0");
		
		if (db == null)
			throw new RuntimeException("db cannot be null");
		
		_episodeId = episodeId;
		_patientId = patientId;
		_db = db;
		_filterType = filterType;
		initialize();
	}
	
	/**
	 * Uses -1 as the patient id, which makes the pharmacy filter return an empty list without
	 * querying.
	 */
	public CoordinationNoteDataModel(int episodeId, IDatabase db, CoordinationNoteFilterTypesEnum filterType)
	{
		this(episodeId, db, filterType, -1);
	}
	
	public CoordinationNoteFilterTypesEnum getFilter()
	{
		return _filterType;
	}
	
	/**
	 * Loads the notes for the new filter first, then clears the count caches so the next getter
	 * rebuilds them from the new list.
	 */
	public void reloadCache(CoordinationNoteFilterTypesEnum newFilter)
	{
		_filterType = newFilter;
		initialize();
		
		_clientCoordinationNotesCountByDates = null;
		_clientCoordinationNotesCountByNoteTypes = null;
		_clientCoordinationNotesCountByWorkers = null;
	}
	
	private void initialize()
	{
		switch (_filterType)
		{
			case None:
				_notes = loadNotesByEpiid();
				break;
			case MostRecentSnapshotNoteTypes:
				_notes = loadMostRecentNotesOfAllSnapshotNoteTypes();
				break;
			case MostRecentNarrativeNoteTypeForEachVisitTypes:
				_notes = loadMostRecentNarrativeNotesOfEachVisitTypeForEpisode();
				break;
			case PharmacyCoordinationNotes:
				_notes = loadPharmacyCoordinationNotes();
				break;
			default:
				throw new RuntimeException(String.format("Not supported CoordinationNoteFilterTypesEnum: ", _filterType.toString()));
		}
	}
	
	private List<Notes> loadPharmacyCoordinationNotes()
    {		
		// -1 marks that no patient was given, as with the three-argument constructor.
		if (_patientId == -1)
			return Collections.<Notes>emptyList();
		
		return new NotesQuery(_db).loadPharmacyCoordinationNotesForPatient(_patientId);
    }

	public List<Notes> getNotes()
	{
		return _notes;
	}

	/**
	 * Determines if the coordination notes list contains notes which came from
	 * the last data synch from the server and are considered unchanged or
	 * updated notes.
	 */
	public boolean hasNotesFromServer()
	{
		// Returns true at the first note whose stored transaction type is Unchanged or Update; a
		// null or empty list gives false.
		if (_notes != null)
		{
			for (Notes notes : _notes)
			{
				// Get the store transaction type
				TransactionType transType = TransactionType.transTypeDBStringToEnum(notes.gettranstype());

				if ((transType == TransactionType.Unchanged) || (transType == TransactionType.Update))
				{
					return true;
				}
			}
		}

		return false;
	}
	
	public Map<HDateTime, HInteger> getClientCoordinatioNotesCountByDates()
	{
		if (_clientCoordinationNotesCountByDates == null)
		{
			Map<HDateTime, HInteger> dict = new HashMap<HDateTime, HInteger>();
			for (Notes note : _notes)
			{
				boolean found = false;
				// Notes are grouped by calendar day, keyed by the timestamp with its time part
				// zeroed. Keys are matched with compareTo in a loop instead of a map lookup, so
				// two keys that compare equal are merged into one entry.
				HDateTime noteDate = note.getTimestamp().setTimePartZero();
				for (Map.Entry<HDateTime, HInteger> entry : dict.entrySet())
				{
					if (entry.getKey().compareTo(noteDate) == 0)
					{
						// The HInteger is changed in place, so the entry does not need to be put
						// back.
						entry.getValue().value++;
						found = true;
						break;
					}
				}
				
				if (!found)
					dict.put(noteDate, new HInteger(1));
			}
			
			_clientCoordinationNotesCountByDates = dict;
		}
		
		return _clientCoordinationNotesCountByDates;
	}
	
	public Map<NotesQuery.Worker, HInteger> getClientCoordinationNotesCountByWorkers()
	{
		if (_clientCoordinationNotesCountByWorkers == null)
		{
			Map<NotesQuery.Worker, HInteger> dict = new HashMap<NotesQuery.Worker, HInteger>();
			for (Notes note : _notes)
			{
				boolean found = false;
				// The author is chosen as a positive agent id, otherwise a positive worker id,
				// otherwise -1. For example, agent 0 and worker 12 give 12, and both null give -1.
				int workerId = -1;
				if (note.getAgentID() != null && note.getAgentID() > 0)
				{
					workerId = note.getAgentID();
				}
				else if (note.getWorkerID() != null && note.getWorkerID() >0)
				{
					workerId = note.getWorkerID();
				}
				
				for (Map.Entry<NotesQuery.Worker, HInteger> entry : dict.entrySet())
				{
					if (entry.getKey().WorkerID == workerId)
					{
						entry.getValue().value++;
						found = true;
						break;
					}
				}
				
				// The -1 author gets the system-entered label instead of a name; the name and
				// title come from the first note seen for that author.
				if (!found)
					dict.put(new NotesQuery.Worker(workerId, 
												  workerId == -1 ? ResourceString.COORDINATION_NOTES_REPORT_ENTERED_BY_SYSTEM.toString() : note.getFullName(),
												  note.getA_signaturetitle()), new HInteger(1));
			}
			
			_clientCoordinationNotesCountByWorkers = dict;
		}
		
		return _clientCoordinationNotesCountByWorkers;
	}
	
	public Map<NoteTypes, HInteger> getClientCoordinatioNotesCountByNoteTypes()
	{
		if (_clientCoordinationNotesCountByNoteTypes == null)
		{
			Map<NoteTypes, HInteger> dict = new HashMap<NoteTypes, HInteger>();
			for (Notes note : _notes)
			{
				boolean found = false;
				// Each key is a new NoteTypes object, so matching is done by note type id in the
				// loop; the description comes from the first note of each type.
				int noteTypeId = note.getNoteType();
				for (Map.Entry<NoteTypes, HInteger> entry : dict.entrySet())
				{
					if (entry.getKey().getNoteType().intValue() == noteTypeId)
					{
						entry.getValue().value++;
						found = true;
						break;
					}
				}
				
				if (!found)
				{
					NoteTypes noteType = new NoteTypes();
					noteType.setNoteType(noteTypeId);
					noteType.setDescription(note.getDescription());
					dict.put(noteType, new HInteger(1));
				}
			}
			
			_clientCoordinationNotesCountByNoteTypes = dict;
		}
		
		return _clientCoordinationNotesCountByNoteTypes;
	}
	
	public List<Notes> getNotesByDate(HDateTime noteDate)
	{
		List<Notes> list = new ArrayList<Notes>();
		// The day window is half-open, from midnight to the next midnight: a note at 23:59 is
		// included, and one at the next midnight is not.
		final HDateTime startDate = noteDate.setTimePartZero();
		final HDateTime endDate = startDate.add(Calendar.DATE, 1);
		for (Notes note : _notes)
		{
			HDateTime date = note.getTimestamp();
			if (date.isSameDayOrAfter(startDate) && date.before(endDate))
				list.add(note);
		}
		
		return list;
	}
	
	public List<Notes> getNotesByNoteType(int noteTypeId)
	{
		List<Notes> list = new ArrayList<Notes>();
		for (Notes note : _notes)
		{
			if (note.getNoteType() == noteTypeId)
				list.add(note);
		}
		
		return list;
	}
	
	/**
	 * Uses the same author resolution as the count by workers, so passing -1 returns the notes
	 * that have neither a positive agent id nor a positive worker id.
	 */
	public List<Notes> getNotesByEnteredBy(int workerId)
	{
		List<Notes> list = new ArrayList<Notes>();
		for (Notes note : _notes)
		{
			int localWorkerId = -1;
			if (note.getAgentID() != null && note.getAgentID() > 0)
			{
				localWorkerId = note.getAgentID();
			}
			else if (note.getWorkerID() != null && note.getWorkerID() > 0)
			{
				localWorkerId = note.getWorkerID();
			}
			
			if (localWorkerId == workerId)
				list.add(note);
		}
		
		return list;
	}

	private List<Notes> loadNotesByEpiid()
	{
		return new NotesQuery(_db).loadNotesByEpiid(_episodeId);
	}

	private List<Notes> loadMostRecentNotesOfAllSnapshotNoteTypes()
	{
		// Merges the most recent in-visit and out-of-visit notes for each snapshot type. A note is
		// kept unless the other list has a strictly newer note of the same type. For example, an
		// in-visit type 5 note at 10:00 and an out-visit type 5 note at 9:00 keep only the 10:00
		// note, while equal timestamps keep both.
		List<Notes> mostRecentNotes = new ArrayList<Notes>();
		List<Notes> inVisitNotes = new NotesQuery(_db).loadMostRecentInsideVisitNoteOfAllSnapshotNoteTypesByEpiid(_episodeId);
		List<Notes> outVisitNotes = new NotesQuery(_db).loadMostRecentOutsideVisitNoteOfAllSnapshotNoteTypesByEpiid(_episodeId);

		for (Notes currNote : inVisitNotes)
		{
			if (noteIsMostRecentOrUnique(currNote, outVisitNotes))
				mostRecentNotes.add(currNote);
		}

		for (Notes currNote : outVisitNotes)
		{
			if (noteIsMostRecentOrUnique(currNote, inVisitNotes))
				mostRecentNotes.add(currNote);
		}

		return sortNotes(mostRecentNotes);
	}

	private boolean noteIsMostRecentOrUnique(Notes inputNote, List<Notes> notesToCompareAgainst)
	{
		for (Notes currentNote : notesToCompareAgainst)
		{
			// A note with a null timestamp is never treated as newer, so it neither excludes
			// another note nor is excluded by one.
			if (currentNote.getNoteType() == inputNote.getNoteType()
					&& currentNote.getTimestamp() != null && inputNote.getTimestamp() != null
					&& currentNote.getTimestamp().after(inputNote.getTimestamp()))
				return false;
		}

		return true;
	}
	
	/**
	 * Sort in descending date order.
	 */
	public List<Notes> sortNotes(List<Notes> notes)
	{
		// Sorts the given list in place and returns that same list.
		Collections.sort(notes, new NotesComparator());
		return notes;
	}
	
	/**
	 * Puts newer timestamps first; if either note or its timestamp is null, the pair is treated as
	 * equal.
	 */
	private class NotesComparator implements Comparator<Notes>
	{
		@Override
        public int compare(Notes lhs, Notes rhs)
        {
			if  (lhs == null || lhs.getTimestamp() == null || rhs == null || rhs.getTimestamp() == null)
				return 0;
			else if (lhs.getTimestamp().after(rhs.getTimestamp()))
				return -1;
			else if (lhs.getTimestamp().before(rhs.getTimestamp()))
				return 1;
			else
				return 0;
        }
	}

	private List<Notes> loadMostRecentNarrativeNotesOfEachVisitTypeForEpisode()
	{
		// The query does the selection, and its result is used in the order the query returns it.
		return new NotesQuery(_db).loadMostRecentNarrativeNoteOfEachVisitTypeForEpisode(_episodeId);
	}
}

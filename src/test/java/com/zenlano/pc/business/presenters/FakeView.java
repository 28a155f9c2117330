package com.zenlano.pc.business.presenters;

import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.business.VisitClockHelper;
import com.zenlano.pc.business.PCState;
import com.zenlano.android.pc.db.query.VisitClockQuery;
import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.SchemaText;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A view for the presenter tests: records what the presenter shows (texts by control id, the
 * message boxes, the views it starts) and answers message boxes from a queue.
 */
public final class FakeView
{
    public final Map<Integer, String> texts = new HashMap<>();
    public final List<String> messages = new ArrayList<>();
    public final List<Object[]> started = new ArrayList<>();
    public final LinkedList<Object> answers = new LinkedList<>();
    public boolean closed = false;
    public final IBaseView view;

    public FakeView()
    {
        view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[] { IBaseView.class },
                (proxy, method, args) -> {
                    switch (method.getName())
                    {
                        case "setText":
                            texts.put((Integer) args[0], (String) args[1]);
                            return null;
                        case "close":
                            closed = true;
                            return null;
                        case "startView":
                            started.add(args);
                            return null;
                        case "showMessageBox":
                            for (Object arg : args)
                                if (arg instanceof String) messages.add((String) arg);
                            return answers.isEmpty() ? null : answers.removeFirst();
                        case "showContextMenu":
                            return answers.isEmpty() ? (method.getReturnType() == int.class ? (Object) (-1) : null) : answers.removeFirst();
                        case "getEditText":
                            return texts.get((Integer) args[0]);
                        case "toString":
                            return "FakeView";
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return false;
                            if (type == int.class || type == long.class) return 0;
                            return null;
                    }
                });
    }

    /** Shows the presenter in this view, as the view does when it is created. */
    public FakeView open(IBasePresenter presenter)
    {
        presenter.onCreatedFromView(view, null);
        return this;
    }

    /** The presenter of the last view started. */
    public IBasePresenter lastStarted()
    {
        return started.isEmpty() ? null : (IBasePresenter) started.get(started.size() - 1)[1];
    }

    /** The text a list row sets on a control, or null. */
    public static String rowText(Object row, int presenterId)
    {
        Object value = null;
        for (IListHolder.RowAttribute attribute : ((IListHolder) row).getRowAttributes())
            if (attribute.Action == IListHolder.AttributeType.SET_TEXT && attribute.PresenterID == presenterId)
                value = attribute.Obj;
        return (String) value;
    }

    /** A database built from the program's schema, as the application builds it. */
    public static IDatabase openDatabase(File dir) throws Exception
    {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Database db = new Database(new File(dir, "pc.db3").getPath(), "", new Schema(parser), null);
        db.open();
        return db;
    }

    /** Loads the visit into the state and begins its clock, as Start Visit does: the clinician is in the visit. */
    public static void startVisit(PCState state, int csvid)
    {
        state.refreshPatientEpisodeAndVisit(csvid);
        VisitClockHelper.insertVisitClockEvent(new VisitClockQuery(state.getDatabase()), VisitClockEvent.Begin, csvid,
                state.getDatabase(), false);
    }

    /** Runs the SQL with its @ parameters bound from name, value pairs. */
    public static void exec(IDatabase db, String sql, Object... nameValues)
    {
        IQuery query = db.createQuery(sql);
        for (int i = 0; i < nameValues.length; i += 2)
            query.addParameter((String) nameValues[i], nameValues[i + 1]);
        db.execNonQuery(query);
    }
}

/*
 * Stores the logged-in user and a list of alarm-id/event pairs as Gson JSON strings in the default
 * shared preferences. Alarm changes go read-modify-write: loadAlarmList rebuilds the stored list,
 * registerNewAlarm or cancelAlarm change it in memory, and saveAlarmList writes the whole list
 * back.
 */
package com.norrezo.geekfest.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrezo.geekfest.model.Event;
import com.norrezo.geekfest.model.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceHelper {

    private Context mContext;
    private static final String KEY_CURRENT_USER = "loggedUser";
    private static final String KEY_ALARM_LIST = "alarmList";
    private final SharedPreferences mPref;
    /**
     * One editor, made in the constructor, serves both setLoggedUser and saveAlarmList, and each
     * call commits synchronously.
     */
    private SharedPreferences.Editor mEditor;


    public PreferenceHelper(Context context){
        this.mContext = context;
        this.mPref = PreferenceManager.getDefaultSharedPreferences(context);
        this.mEditor = mPref.edit();
    }


    //Set User
    public void setLoggedUser(User user){
        Gson gson = new Gson();
        String json = gson.toJson(user);
        mEditor.putString(KEY_CURRENT_USER, json);
        mEditor.commit();
    }

    //get User
    public User getLoggedUser(){
        Gson gson = new Gson();
        // With no stored user the string is null, and Gson returns null for it, so callers get
        // null.
        String json = mPref.getString(KEY_CURRENT_USER, null);
        User user = gson.fromJson(json, User.class);
        return user;
    }

    //Alarm Manager

    public void registerNewAlarm(Pair<Integer, Event> alarm){
        ArrayList<Pair<Integer,Event>> alarmList = loadAlarmList();
        alarmList.add(alarm);
        saveAlarmList(alarmList);
    }

    /**
     * Matches by event id and drops only the first match, then saves the list either way.
     */
    public Integer cancelAlarm(Event event){
        int alarmId = 0;
        ArrayList<Pair<Integer,Event>> alarmList = loadAlarmList();

        int i = 0;
        for(Pair<Integer,Event> alarm :alarmList){
            Event currentEvent = alarm.second;
            if(event.getId().equals(currentEvent.getId())){
                // alarmId holds the id of the matched pair, and stays 0 when none matches.
                alarmId = alarm.first;
                break;
            }
            i++;
        }
        // i reaches the list size only when the loop found no match; e.g. for [(5,A),(7,B)] and B,
        // the loop breaks at i=1, so index 1 is removed and 7 is returned.
        if(i < alarmList.size()){
            alarmList.remove(i);
        }

        saveAlarmList(alarmList);
        return alarmId;

    }


    public void saveAlarmList(ArrayList<Pair<Integer, Event>> alarmList){
        try {
            Gson gson = new Gson();
            String json = gson.toJson(alarmList);
            mEditor.putString(KEY_ALARM_LIST, json);

        } catch (Exception e){
            e.printStackTrace();
            throw new NullPointerException();
        }
        mEditor.commit();
    }

    public ArrayList<Pair<Integer, Event>> loadAlarmList(){
        Gson gson = new Gson();
        String json = mPref.getString(KEY_ALARM_LIST, null);
        // The anonymous TypeToken subclass keeps the generic type, so Gson rebuilds
        // Pair<Integer,Event> elements.
        Type type = new TypeToken<ArrayList<Pair<Integer, Event>>>(){}.getType();
        ArrayList<Pair<Integer,Event>> alarmList = gson.fromJson(json, type);
        // The key is absent until the first save, giving null here.
        if(alarmList == null){
            alarmList = new ArrayList<>();
        }
        return alarmList;
    }

}

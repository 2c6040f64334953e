package com.wi.director.dao.generated;

import java.util.List;

/**
 * The TEAM row as InternalTeamDao and the team manager name it. All fields and accessors are those
 * of InternalTeam.
 */
public class TeamData extends InternalTeam {

    public TeamData(String name, String label, String code, String summary, List members, List attachments) {
        super(name, label, code, summary, members, attachments);
    }
}

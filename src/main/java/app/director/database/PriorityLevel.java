package app.director.database;

/**
 * One row of INTERNAL_PRIORITY_LEVEL_TEAM_ID_LINK: makes a priority level available to a team. It
 * is the entity that queries join priority levels with; the fields are those of NamePair (the
 * team id first, then the priority level id).
 */
public class PriorityLevel extends NamePair {

    public PriorityLevel(String teamId, String priorityLevelId) {
        super(teamId, priorityLevelId);
    }
}

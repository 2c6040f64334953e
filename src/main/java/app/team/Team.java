package app.team;

import query.User;

/**
 * A team as the teams service (app.team.TeamClient) and app.jobs.Job carry it. It is the same
 * struct as TeamModular, with the same fields, ids and wire form (id, name, subdomain, createdAt,
 * updatedAt, regionId, owner, config), under the name that its callers use.
 */
public class Team extends TeamModular {

  public Team() {
    super();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Team(Team other) {
    super(other);
  }

  @Override
  public Team deepCopy() {
    return new Team(this);
  }

  public String getId() {
    return this.id;
  }

  public String getSubdomain() {
    return this.subdomain;
  }

  public User getOwner() {
    return this.owner;
  }

  public boolean isEqualTo(Team that) {
    return equalsTyped(that);
  }
}

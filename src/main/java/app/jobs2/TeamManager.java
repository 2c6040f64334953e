package app.jobs2;

import app.director.database.DaoSession;
import app.model.NumberUnitQuantity;
import app.model.NumberUnitsClient;
import app.model.UnitSystem;
import app.completion.IndexClient;
import endpoints.EndpointProvider;
import app.mapping.RequestFactory;
import app.net.NetworkManager;
import app.team.Team;
import app.team.TeamClient;
import app.util2.StringUtils;
import api.error.SystemException;
import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalTeamDao;
import com.wi.director.dao.generated.TeamData;
import com.wi.director.thrift.v1.field_data.NumberUnit;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import tracking.EventTracker;
import tracking.EventTrackerBroadcaster.ErrorReport;
import logger.SdkLogger;
import logger.Trace2;
import do_.d_2;
import do_.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local book-keeping related to a particular owner mapping to, a specific number unit(s).
 */
public class TeamManager extends ModelCache {

  private final static SdkLogger   log2        = new SdkLogger("TeamManager");

  /**
   * Guards creation of the shared instance in getInstance().
   */
  private static final Object          lock        = new Object();
  private static TeamManager     instance;

  /**
   * unitsById: unit id to NumberUnit. unitsByAccount: account key to its list of quantities.
   * unitsByTeam: quantity id to its sorted units. unitOwner: unit id to the quantity holding it.
   * Concurrent maps, so reads need no extra locking while downloads fill them.
   */
  private Map         unitsById     = new ConcurrentHashMap();
  private Map         unitsByAccount  = new ConcurrentHashMap();
  private Map         unitsByTeam    = new ConcurrentHashMap();
  private Map         unitOwner   = new ConcurrentHashMap();

  private UserPreferences      teamCache;
  private EventTracker     errorReporter;

  /**
   * Default init.
   *
   * @param cache        stored fetch timestamps.
   * @param connectivity network state.
   * @param tracker      error reporting.
   */
  protected TeamManager(UserPreferences    cache,
                        NetworkManager connectivity,
                        EventTracker   tracker)
  {
    super(connectivity);

    this.teamCache     = cache;
    this.errorReporter = tracker;
  }


  /**
   * Cache all the number type(s) associated to @accountId.
   *
   * @param accountId active user that should be associated to the @units.
   * @see NumberUnit
   */
  private void cacheUnits(String accountId) {

    // unitsByAccount must hold a list for accountId before this runs. The list is copied, so later
    // changes to the map do not affect the loop.
    List                    quantities = new ArrayList();
    Map teamUnits = new HashMap();

    quantities.addAll(
      (List) unitsByAccount.get(accountId)
    );


    List units = null;
    List unitsStandard = null;
    List unitsImperial = null;
    List unitsAlternative = null;

    // loop through the units of all owner
    for (NumberUnitQuantity quantity : (List<NumberUnitQuantity>) quantities) {

      // Each quantity gets its own list: Standard, then Imperial, then Alternative units. The list
      // is then sorted by name, and the stable sort keeps this system order only for equal names.
      units            = new ArrayList();
      unitsStandard    = (List) quantity.getUnits().get(UnitSystem.Standard);
      unitsImperial    = (List) quantity.getUnits().get(UnitSystem.Imperial);
      unitsAlternative = (List) quantity.getUnits().get(UnitSystem.Alternative);

      if (StringUtils.isNotEmpty(unitsStandard)) {
        units.addAll(unitsStandard);
      }

      if (StringUtils.isNotEmpty(unitsImperial)) {
        units.addAll(unitsImperial);
      }

      if (StringUtils.isNotEmpty(unitsAlternative)) {
        units.addAll(unitsAlternative);
      }

      if (StringUtils.isNotEmpty(units)) { // sort the units by name.
        sortUnitsByName(units);
      }

      // keep all the number types of an owner for quick lookup.
      unitsByTeam
        .put(quantity.getId(), units);

      // store the units.
      for (NumberUnit unit : (List<NumberUnit>) units) {
        // Entries are only added, never removed. A unit id that appears in two quantities ends up
        // owned by the later one.
        unitOwner
          .put(unit.getId(), quantity);

        teamUnits
          .put(unit.getId(), unit);
      }

      // update cache
      unitsById.putAll(teamUnits);

    }

  }

  /**
   * Download all the information related to the associated team units in the (active) account.
   *
   * @param accountId owner id.
   * @param daoSession   current.
   * @see com.wi.director.dao.generated.TeamData
   */
  private void downloadUnits(String accountId, DaoSession daoSession, EndpointProvider endpointProvider) {

    // Downloads only when NetworkManager.isSlow() is true, as elsewhere in this class.
    if (!NetworkManager.getInstance().isSlow()) {
      return;
    }

    NumberUnitsClient client = null;

    List units = null;

    try {
      client
        = RequestFactory.newMediaClient(endpointProvider.getFieldDataUrl());

      // Failures are logged and reported but not rethrown. Nothing is saved, so the account is
      // listed as missing again next time.
      units = client.getNumberUnits(accountId);

      // save them locally
      saveUnits(accountId, units, daoSession);

    } catch (Throwable e) {

      log2.logError(e);
      errorReporter.reportError(
        new ErrorReport(e).setSource("err_get_number_unit")
      );

    } finally {
      RequestFactory.closeQuietly(client);
    }
  }

  /**
   * Lazily create the shared instance.
   */
  public static TeamManager getInstance() {
    // The lock is held only for creation; once set, the instance is never replaced.
    synchronized(lock) {
      if (instance == null) {
        instance  = new
          TeamManager(
            UserPreferences.getInstance(),
            DirectorApp.getInstance2().getNetworkManager(),
            DirectorApp.getInstance2().getAnalyticsTracker()
          );
      }
    }
    return instance;
  }

  /** Cache the units already stored for the user's teams, and collect the teams that still need a download.
   * @param daoSession active user.
   * @return ids of the teams without stored units.
   */
 private List refreshAccountTeams(DaoSession daoSession) {
    // Accounts with stored units are cached from the database as a side effect of hasUnits; only
    // the rest are returned for download.
    List out        = new ArrayList();
    Set accounts = AccountManager.getInstance().getTeamIds();

   String accountId;

   for (Object account : accounts) {
     accountId  = (String)account;

     // determine if we have units for these accounts in an internal db.
     if (!hasUnits(accountId, daoSession)) {
        // if not, trigger a refresh
        out.add(accountId);
     } else {
       // build up a map/cached set of quantities to account.
       cacheUnits(accountId);
     }
   }
    return out;
  }

  /**
   * @param accountId account id.
   * @see com.wi.director.dao.generated.TeamData
   * @return true if the team has stored units. Otherwise, false.
   */
  private boolean hasUnits(String accountId, DaoSession daoSession) {
    boolean out       = false;
    TeamData record
      =  daoSession.teamDao().queryBuilder()
      .where(InternalTeamDao.Properties.Id.eq(accountId))
      .unique();

    // True only for a stored record with at least one attachment. The attachments are cached under
    // the account id, which is how cacheUnits later reads them.
    if (record != null &&
        record.getAttachments() != null &&
        record.getAttachments().size() > 0
    ) {
      unitsByAccount.put(accountId, record.getAttachments());
      out = true;
    }

    return out;
  }


  /**
   * Persist the relationships of the @units to the owner.
   *
   * @param accountId active user that should be associated to the @units.
   * @param units     associated units that should be cached.
   * @param daoSession active user environment.
   * @see NumberUnit
   */
  private void saveUnits(String            accountId,
                         List units,
                         DaoSession        daoSession)
  {
    // Memory is updated before the database, so lookups see the new units even if the write fails.
    unitsByAccount.put(accountId, units);
    cacheUnits(accountId);

    final AbstractDao accountDao = daoSession.teamDao();

    TeamData account = (TeamData)accountDao.load(accountId);

    if (account == null) {
      // A new record gets empty strings for its text fields and the units as attachments. An
      // existing one keeps everything but its attachments.
      account = new TeamData(accountId, "", "", "", null, units);

    } else {
      account.setAttachments(units);
    }

    accountDao.insertOrReplaceInTx(new TeamData[]{account});
  }

  /**
   * Sort the units alphabetically, by their associated name.
   *
   * @param units possibly unsorted.
   */
  private void sortUnitsByName(List units) {

    // Case-sensitive String order; every unit must have a non-null name.
    Collections.sort(units, new Comparator<NumberUnit>() {

      @Override
      public int compare(NumberUnit unitA,
                         NumberUnit unitB)
      {
        return unitA.getName().compareTo(unitB.getName());
      }

    });

  }

  protected Team fetchTeamService(String _accountId, TeamClient client, Trace2 trace) {
    // Always throws, so fetchModel never returns a team. The throw keyword only satisfies the
    // compiler, because sneakyThrow throws by itself.
    throw sneakyThrow(new Exception("TeamService::Get does not exist"));
  }

  /**
   * @return all teams from the client.
   */
  protected List extractTeams(TeamClient client) {
    return client.index();
  }

  /**
   * Fetch all the available units for all team the user has access too.
   * @param daoSession db
   */
  public   void                   downloadAllUnits(DaoSession daoSession, EndpointProvider endpointProvider)
  {
    // Only teams without stored units are downloaded, one after another on the calling thread.
    List accounts = refreshAccountTeams(daoSession);
    for (String accountId : (List<String>) accounts) {
      downloadUnits(accountId, daoSession, endpointProvider);
    }
  }

  protected void saveTeam(Team team, String id) {
    super.serialize((d_2) team, id);
  }

  /**
   * Fetch the completion code(s) associated to a particular team.
   *
   * @param daoSession   db
   * @param teamId    active user to be looked up.
   * @param stale     when true, only fetch if the stored codes are more than a day old.
   * @see com.wi.director.dao.generated.TeamData
   */
  public void downloadCompletionCodes(DaoSession daoSession, EndpointProvider endpointProvider, String teamId, boolean stale)
  {

    // Makes network calls only when isSlow() is true. With stale set, a fetch within the last day
    // skips the download.
    if (!NetworkManager.getInstance().isSlow()) { return; }

    if (stale && !isCompletionCodesStale(teamId)) { return; }

    IndexClient client = null;

    try {
      client = RequestFactory.newFileClient(endpointProvider.getCompletionCodesUrl());

      List codes
        = client.index(teamId);

      // An empty or null result stores nothing but still counts as a fetch, so the codes are not
      // requested again for a day.
      if (StringUtils.isNotEmpty(codes)) {
        storeCodes(daoSession, teamId, codes);
      }

      teamCache.setLastCompletionCodeFetch(teamId);

    } catch (Throwable e) {

      // Errors are logged and reported, not rethrown.
      log2.errorWithCauseMessage("Problem fetching completion code for team: " + teamId, e);
      errorReporter.reportError(
        new ErrorReport(e).setSource("error_get_team_completion_codes")
      );

    } finally {
      RequestFactory.closeQuietly(client);
    }
  }

  /**
   * Find the @team for the id, or the user associated to the @teamId.
   *
   * @param daoSession   db
   * @param oauthToken valid oauth auth key.
   * @param teamId    team id of the target owner to be found.
   * @return the target team (if it can be located), or null if it cannot be found.
   * @see com.wi.director.dao.generated.TeamData
   */
  public TeamData getTeam(DaoSession daoSession,
                          EndpointProvider endpointProvider,
                          String             teamId,
                          String          oauthToken,
                          boolean     stale)
  {
    TeamData out  = null;

    // When isSlow() is false, only the stored record is returned.
    if (!NetworkManager.getInstance().isSlow())
    { return findTeam(daoSession, teamId); }

    if (stale && !isTeamStale(teamId)) {

      // local data is not stale, re-use it.
      out = findTeam(daoSession, teamId);

      return out;
    }

    Team team = null;

    try {
      team = fetchTeam(teamId, oauthToken, endpointProvider);

      out = saveTeamRecord(daoSession, teamId, team);

    } catch (Throwable local) {

      // there may have been a networking exception. return cached data if, you can.
      if (stale) {
        // Only stale callers fall back to the stored record. With stale false, a failed fetch
        // returns null.
        out = findTeam(daoSession, teamId);
      }
    }

    return out;
  }

  /**
   * Synchronous. The fetch timestamp moves only on success. SystemException is reported and
   * rethrown; other exceptions pass through unreported.
   */
  public Team fetchTeam(String        teamId,
                        String oauthToken, EndpointProvider endpointProvider)
    throws SystemException
  {
    // this is a synchronous call.
    TeamClient client = null;
    Team   team;
    try {
      client = RequestFactory.newSessionClient(
        endpointProvider.getTeamsUrl(),
        oauthToken
      );

      team = client.get(teamId);
      teamCache.setLastTeamFetch(teamId);

    } catch (SystemException e) {
      log2.logVerbose("Error in get team: " + e);
      errorReporter.reportError(
        new ErrorReport(e).setSource("err_team_get")
      );

      throw e;

    } finally {
      RequestFactory.closeQuietly(client);
    }

    return team;
  }


  /**
   * Lookup the stored list of a particular team.
   *
   * @param daoSession   db
   * @param teamId valid seq
   * @return the stored list, or null if the team is not stored.
   * @see com.wi.director.dao.generated.TeamData
   */
  public List getTeamUnits(DaoSession daoSession,String teamId) {
    // Returns the members field, which storeCodes fills with the completion codes.
    List out = null;

    Query queryBuilder
      = daoSession.teamDao().queryBuilder().where(InternalTeamDao.Properties.Id.eq(teamId)).build();

    TeamData account
      = (TeamData)(queryBuilder.forCurrentThread().unique());

    if (account != null) {
      out = account.getMembers();
    }

    return out;
  }

  protected String teamKey(Team model) {
    String out = model.id;

    return out;
  }

  protected String teamLabel(Team model) {
    // For id "42" this gives "Team - 42".
    return "Team - " + model.getId();
  }

  @Override
  protected TeamClient createClient(Trace2 trace) {
    return RequestFactory.newPlainClient(DirectorApp.getInstance2().getEndpointProvider().getTeamsUrl());
  }
  @Override
  protected Team newModel() {
    return new Team();
  }

  /**
   * Lookup the associated owner (container) for a particular unit.
   *
   * @param unitId id of the unit whose owner is to be located.
   * @return the corresponding owner, or null if it cannot be found.
   * @see NumberUnitQuantity
   */
  public NumberUnitQuantity      getUnitById(String unitId) {
    // Filled by cacheUnits; null until the owning account's units are cached.
    return (NumberUnitQuantity) unitOwner.get(unitId);
  }

  /**
   * Fetch the units for a particular accountId.
   */
  public List getUnitsForAccount(String accountId) {
    return (List) unitsByAccount.get(accountId);
  }

  /**
   * Get all the units from the target team.
   *
   * @param teamId owner id.
   * @return the target team units(s), or null if they cannot be found.
   * @see NumberUnit
   */
  public List getUnitsForTeam(String teamId) {
    // Keyed by quantity id, as cacheUnits stores it.
    return (List) unitsByTeam.get(teamId);
  }

  /**
   * Given an owner id, get the corresponding code.
   * @param daoSession  db
   * @param teamId owner id.
   * @return code that corresponds to this account.
   * @see TeamData
   */
  public String getTeamName(DaoSession daoSession, String teamId) {
    String out  = null;

    TeamData         account = findTeam(daoSession, teamId);

    if (account != null) {
      // This code is what validateSubDomain compares against.
      out = account.getCode();
    }

    return out;
  }

  /*
   * Fetch the stored team with @teamId.
   * @param teamId team id.
   * @return the corresponding team, or null.
   */
  public TeamData findTeam(DaoSession daoSession, String teamId) {
    TeamData out
      = (TeamData) daoSession.teamDao().queryBuilder().where(InternalTeamDao.Properties.Id.eq(teamId)).unique();

    return out;
  }

  /**
   * The stored team's short code (its subdomain), which prefixes the lookup ids of its jobs.
   * @return the code, or null when the team is not stored.
   */
  public String getUserLookupId(DaoSession daoSession, String teamId) {
    TeamData team = findTeam(daoSession, teamId);
    return team != null ? team.getCode() : null;
  }

  /**
   * Fetch the number unit, corresponding to the correct id.
   * @param teamUnitId unique indicator, for which unit to be located.
   * @return the unit that corresponds to the id, or null if it cannot be located.
   */
  public NumberUnit getNumberUnit(String teamUnitId) {
    return (NumberUnit) unitsById.get(teamUnitId);
  }


  /** Save the completion codes of a team.
   *
   * @param daoSession   db
   * @param teamId the owner id.
   *                  @see TeamData
   */
  public void storeCodes(DaoSession    daoSession,
                         String             teamId,
                         List jobOutcomes)
  {
    AbstractDao accountDao = daoSession.teamDao();

    TeamData    account = (TeamData)accountDao.load(teamId);

    if (account == null) {
      // A new record holds only the codes. An existing one keeps everything but its members.
      account = new TeamData(teamId,  "", "", "", jobOutcomes, null);

    } else {
      account.setMembers(jobOutcomes);
    }

    accountDao.insertOrReplaceInTx(new TeamData[]{account});
  }


  /**
   * Determine if number type(s) are currently stored and available for view.
   * @return true if field data is present.
   */
  public boolean hasUnitsLoaded() {
    // True once any cacheUnits call has stored at least one unit.
    return !unitsById.isEmpty();
  }


  /**
   * Given a sub-domain tied to an endpoint. Make sure it matches the stored code of the account.
   *
   * @param daoSession          db
   * @param endpointSubDomain the current sub-domain that is being evaluated. This is derived from the target
   *                          api endpoint.
   * @param accountId         active user
   * @return true if valid. Otherwise, false.
   */
  public boolean validateSubDomain(DaoSession daoSession,
                                   String endpointSubDomain,
                                   String accountId)
  {
    // No sub-domain means nothing to check, so the result is true. Otherwise the stored team code
    // must match it, ignoring case; a missing team or a blank code gives false.
    boolean out = true;

    if (StringUtils.hasText(endpointSubDomain)) {
      // check to to make sure this subdomain is valid.
      String domain = getTeamName(daoSession, accountId);

      if (StringUtils.isBlank(domain) || !domain.equalsIgnoreCase(endpointSubDomain)) {
        out = false;
        log2.logNotice("Invalid sub-domain: " + endpointSubDomain);
      }
    }

    return out;
  }


  /* Check if the locally cached completion codes of a team have expired.
   * They expire when the last fetch is more than a day old.
   * @param teamId active user to be evaluated.
   * @return true if the account codes have expired. Otherwise, false.
   */
  public boolean isCompletionCodesStale(String teamId) {
    // 86400000 ms is one day. Only strictly more than a day is stale, unlike refreshIfStale in
    // JobRoleCache, where exactly a day already counts.
    return (System.currentTimeMillis() - teamCache.getLastCompletionCodeFetch(teamId)) > 86400000L;
  }

  @Override
  protected d_2 fetchModel(String id, k_2 tServiceClient, Trace2 trace) {
    // Always throws through fetchTeamService.
    return fetchTeamService(id, (TeamClient) tServiceClient, trace);
  }

  /**
   * Determine whether the stored team is more than a day old, and should be fetched again.
   *
   * @return true if stale. Otherwise, false.
   */
  public boolean isTeamStale(String teamId) {
    // Same strict one-day rule as isCompletionCodesStale.
    return System.currentTimeMillis() - teamCache.getLastTeamFetch(teamId) > 86400000L;
  }


  @Override
  protected List fetchAll(k_2 tServiceClient) {
    return extractTeams((TeamClient)tServiceClient);
  }

  public TeamData saveTeamRecord(DaoSession daoSession, String teamId, Team _team) {

    AbstractDao accountDao = daoSession.teamDao();
    TeamData    account = (TeamData)accountDao.load(teamId);

    // A new record takes name, subdomain and owner email from the team, so getOwner() must not be
    // null. An existing record only gets its label updated.
    if (account == null) {
      // build the account model
      account = new TeamData(
        teamId,
        _team.getName(),
        _team.getSubdomain(),
        _team.getOwner().getEmail(),
        null,
        null
      );

    } else {
      account.setLabel(_team.getName());
    }

    accountDao.insertOrReplaceInTx(account);
    return account;
  }

  @Override
  protected String getKey(d_2 obj) {
    return teamKey((Team)obj);
  }
  @Override
  protected String getDisplayName(d_2 obj) {
    return teamLabel((Team)obj);
  }
  @Override
  protected String getDir(String subject) {
    return DirectorApp.getInstance2()
      .getEndpointProvider()
      .getTeamDirectory(subject);
  }

  @Override
  protected int getVersion() {
    // saveAll compares the team count against this value.
    return 20;
  }

  @Override
  protected void saveAll(Collection teams, Trace2 trace) {

    // Exceeding the limit is only logged; every team is still passed on.
    if (teams.size() > getVersion()) {
      log2.logVerbose("Total teams downloaded > storage size (" + teams.size() + " > " + getVersion() + "). Continue.");
    }

    super.saveAll(teams, trace);
  }

  @Override
  protected void serialize(d_2 c, String id) {
    saveTeam((Team) c, id);
  }

  // throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at run time, so the original checked exception is thrown as
    // is. T is inferred as an unchecked type at the call site.
    throw (T) thrown;
  }
}

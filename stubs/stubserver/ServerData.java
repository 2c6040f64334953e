// Stand-in server for the app's backend: the contents of the stand-in server's data file
// (stubs/stubserver/server-data.json): the teams, accounts, roles, codes, metadata, categories,
// attributes and templates it starts with. Read with Gson; every list may be left out.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerData {

  public static class Team {
    public String id;
    public String name;
    public String subdomain;
    public String regionId;
    public long createdAt;
    /** Team switches, as TeamInfo.settings carries them (pinLockEnabled, issues, ...). */
    public Map<String, Boolean> settings = new LinkedHashMap<>();
    /** Team values, as TeamInfo.flags carries them (photoQuality, defaultLocale, ...). */
    public Map<String, String> flags = new LinkedHashMap<>();
    /** Team values, as TeamInfo.attributes carries them (pinLockSecs, notificationsPagination, ...). */
    public Map<String, String> attributes = new LinkedHashMap<>();
    /** The team's priority levels, as TeamInfo.jobPriorities carries them. */
    public List<Priority> jobPriorities = new ArrayList<>();
  }

  public static class Priority {
    public long id;
    public String name;
    public String title;
    public int rank;
  }

  public static class User {
    public String id;
    public String email;
    public String name;
    public String displayName;
    public String password;
    /**
     * How the account signs in: null for its password here, "webSso" or "oidc" for the stand-in's
     * identity provider (IdentityProvider), which takes the password.
     */
    public String signIn;
    /** The user's teams, each with its team roles (query.UserRole names: ADMIN, EXECUTOR, ...). */
    public Map<String, List<String>> teams = new LinkedHashMap<>();
    /** ABAC attribute values of the user (attribute id to value id). */
    public Map<String, String> attributes = new LinkedHashMap<>();
    public long validatedAt;
  }

  public static class JobRole {
    public String id;
    public String teamId;
    public String name;
    public String descrip;
    /** app.jobrole.RoleKind name for the roles the system gives (OWNER, ...), or null. */
    public String kind;
    /** What the role may do on a job: JobPermissions flags ("editTitle"), or a group's ("step.completeSteps"). */
    public List<String> permissions;
  }

  public static class CompletionCode {
    public String id;
    public String teamId;
    public int number;
    public String text;
    public boolean isDefault;
  }

  public static class Metadata {
    public String id;
    public String teamId;
    public String key;
    /** metadata.FieldType name (TEXT, NUMBER, LIST, ...). */
    public String type;
    /** metadata.OwnerType name (JOB, TEMPLATE, ...). */
    public String owner;
    public boolean isRequired;
    public double position;
    public List<String> options = new ArrayList<>();
    /** The options' ids, in the same order, where the list has them. */
    public List<String> valueIds = new ArrayList<>();
    /** metadata.Tag name of a system metadata (TAGS: the team's job tags), or null. */
    public String systemKey;
  }

  public static class Category {
    public String id;
    public String teamId;
    public String name;
    public String label;
  }

  public static class AttributeValue {
    public String id;
    public String label;
  }

  public static class Attribute {
    public String id;
    public String teamId;
    public String label;
    public List<AttributeValue> values = new ArrayList<>();
  }

  public static class NotificationTemplate {
    public String id;
    public String teamId;
    public String label;
    /** The message it sends; {job} and {field} stand for the job title and field id. */
    public String payload;
  }

  /** One field of a step. */
  public static class Field {
    /** The field's name, which the app shows. */
    public String key;
    /** The field type's name (app.model.FieldType: Text, Number, YesNo, List, Photo, Signature, ...). */
    public String type;
    public boolean required;
    public List<String> options = new ArrayList<>();
    public String unit;
    public Double min;
    public Double max;
  }

  /** A step, or a group of steps when it has steps of its own. */
  public static class Step {
    public String title;
    public String descrip;
    public List<Field> fields = new ArrayList<>();
    public List<Step> steps = new ArrayList<>();
  }

  public static class Template {
    public String id;
    public String teamId;
    public String title;
    public String descrip;
    public int version = 1;
    /** The kind of job it makes (a JobType name: JOB, ISSUE, ...). */
    public String type = "JOB";
    public String categoryId;
    public long publishedAt;
    public String authorId;
    public List<Step> steps = new ArrayList<>();
  }

  public static class TemplateSet {
    public String id;
    public String teamId;
    public String title;
    public String descrip;
    public int version = 1;
    public long publishedAt;
    public List<String> templateIds = new ArrayList<>();
  }

  /** A measurement unit of a quantity (pressure, temperature, ...), in a unit system. */
  public static class Unit {
    public String id;
    public String quantityId;
    public String quantityName;
    /** UnitSystem name: Standard, Imperial or Alternative. */
    public String system = "Standard";
    public String name;
    public String symbol;
  }

  /**
   * How long a session lasts, in seconds from sign-in (0 leaves a limit out): the token's
   * lifetime, the time to the password lockout, how long before it the app warns, and the time to
   * the wipe of the user's data on the device.
   */
  public static class SessionLimits {
    public int tokenLifetimeSecs = 12 * 3600;
    public int lockoutAfterSecs;
    public int warningBeforeLockoutSecs;
    public int dumpAfterSecs;
  }

  /** A job the server holds from the start: made from the template by its creator, who owns it. */
  public static class Job {
    /** The job's id; a new one when left out. */
    public String id;
    public String teamId;
    public String templateId;
    /** The job's title; the template's title when left out. */
    public String title;
    public String creatorId;
    /** app.jobs.JobType name (AdHoc: an on-demand job); by the template when left out. */
    public String type;
    /** The job's list metadata values: metadata id to the options chosen. */
    public Map<String, List<String>> metadata = new LinkedHashMap<>();
    /** A job started by a workflow: the workflow's id (its src) and the codes it may be completed with. */
    public String workflowId;
    public List<String> completionCodeIds;
  }

  public SessionLimits session = new SessionLimits();
  public List<Team> teams = new ArrayList<>();
  public List<User> users = new ArrayList<>();
  public List<JobRole> jobRoles = new ArrayList<>();
  public List<CompletionCode> completionCodes = new ArrayList<>();
  public List<Metadata> metadata = new ArrayList<>();
  public List<Category> categories = new ArrayList<>();
  public List<Attribute> attributes = new ArrayList<>();
  public List<NotificationTemplate> notificationTemplates = new ArrayList<>();
  public List<Template> templates = new ArrayList<>();
  public List<TemplateSet> templateSets = new ArrayList<>();
  public List<Unit> units = new ArrayList<>();
  public List<Job> jobs = new ArrayList<>();

  public static ServerData read(Path file) throws IOException {
    try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
      ServerData data = new Gson().fromJson(reader, ServerData.class);
      return data == null ? new ServerData() : data;
    }
  }

  public Team team(String id) {
    for (Team team : teams) {
      if (team.id.equals(id)) {
        return team;
      }
    }
    return null;
  }

  public User user(String id) {
    for (User user : users) {
      if (user.id.equals(id)) {
        return user;
      }
    }
    return null;
  }

  public User userByEmail(String email) {
    for (User user : users) {
      if (email != null && user.email.equalsIgnoreCase(email.trim())) {
        return user;
      }
    }
    return null;
  }

  public Template template(String id) {
    for (Template template : templates) {
      if (template.id.equals(id)) {
        return template;
      }
    }
    return null;
  }

  public Metadata metadata(String id) {
    for (Metadata m : metadata) {
      if (m.id.equals(id)) {
        return m;
      }
    }
    return null;
  }

  public TemplateSet templateSet(String id) {
    for (TemplateSet set : templateSets) {
      if (set.id.equals(id)) {
        return set;
      }
    }
    return null;
  }

  public List<User> usersOfTeam(String teamId) {
    List<User> found = new ArrayList<>();
    for (User user : users) {
      if (user.teams.containsKey(teamId)) {
        found.add(user);
      }
    }
    return found;
  }
}

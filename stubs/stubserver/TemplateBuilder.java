// Stand-in server for the app's backend: turns the templates and template sets of the stand-in
// server's data file into the app's structs: a JobTemplateModular whose step tree (BaseStep) has a
// root group, groups for steps with steps of their own, and steps with their fields; and a
// TemplateSet with its templates. Step and field ids (their client ids too, which conditional
// logic names them by) are made from the template id and the step's position, so every fetch of a
// template version gives the same ids.
package stubserver;

import app.model.FieldData;
import app.model.FieldType;
import app.model.ListOptions;
import app.model.NumberConstraints;
import app.query.TemplateSet;
import app.step.AuthMode;
import app.step.BaseStep;
import app.step.Field2;
import app.step.SourceTemplateRef;
import app.step.Step;
import app.step.StepDescriptionElement;
import app.step.StepGroup;
import app.step.StepImpl;
import app.step.TextElement;
import app.template.JobTemplateModular;
import app.template.TemplateStatus;
import app.template.WorkItemKind;
import notice.StepGroupHeaders;
import notice.TeamCategory;

import java.util.ArrayList;
import java.util.List;

final class TemplateBuilder {
  private TemplateBuilder() {
  }

  static boolean isIssue(ServerData.Template template) {
    return "ISSUE".equalsIgnoreCase(template.type) || "Issue".equals(template.type);
  }

  /** The template, with its step tree when withSteps. */
  static JobTemplateModular template(ServerData data, ServerData.Template t, boolean withSteps) {
    JobTemplateModular jt = new JobTemplateModular();
    jt.id = t.id;
    jt.title = t.title;
    jt.descrip = t.descrip;
    jt.teamId = t.teamId;
    jt.status = TemplateStatus.PUBLISHED;
    jt.typ = isIssue(t) ? WorkItemKind.Issue : WorkItemKind.Job;
    jt.stepGroupId = rootId(t);
    jt.lastAuthorId = t.authorId;
    jt.publishedById = t.authorId;
    Structs.set(jt, "internalVersion", t.version);
    Structs.set(jt, "publicVersion", t.version);
    Structs.set(jt, "publishedVersion", t.version);
    Structs.set(jt, "lastPublishedVersion", t.version);
    Structs.set(jt, "publishedAt", t.publishedAt);
    Structs.set(jt, "lastPublishedAt", t.publishedAt);
    Structs.set(jt, "lastAuthoredAt", t.publishedAt);
    Structs.set(jt, "lastModifiedAt", t.publishedAt);
    jt.rootHeaders = headers(data, t);
    ServerData.User author = t.authorId == null ? null : data.user(t.authorId);
    if (author != null) {
      jt.lastAuthor = TeamsService.toUser(author);
    }
    if (withSteps) {
      jt.stepGroup = root(data, t);
    }
    return jt;
  }

  static TemplateSet templateSet(ServerData data, ServerData.TemplateSet s) {
    TemplateSet set = new TemplateSet();
    set.id = s.id;
    set.title = s.title;
    set.descrip = s.descrip;
    set.teamId = s.teamId;
    set.status = TemplateStatus.PUBLISHED;
    set.typ = WorkItemKind.Job;
    Structs.set(set, "internalVersion", s.version);
    Structs.set(set, "publicVersion", s.version);
    Structs.set(set, "publishedVersion", s.version);
    Structs.set(set, "lastPublishedVersion", s.version);
    Structs.set(set, "publishedAt", s.publishedAt);
    Structs.set(set, "lastPublishedAt", s.publishedAt);
    Structs.set(set, "lastModifiedAt", s.publishedAt);
    List<JobTemplateModular> templates = new ArrayList<>();
    for (String id : s.templateIds) {
      ServerData.Template t = data.template(id);
      if (t != null) {
        templates.add(template(data, t, false));
      }
    }
    set.templates = templates;
    return set;
  }

  static String rootId(ServerData.Template t) {
    return t.id + ":v" + t.version;
  }

  /** The template's category as the group headers carry it. */
  private static StepGroupHeaders headers(ServerData data, ServerData.Template t) {
    for (ServerData.Category category : data.categories) {
      if (category.id.equals(t.categoryId)) {
        TeamCategory c = new TeamCategory();
        c.id = category.id;
        c.name = category.name;
        c.label = category.label;
        c.owner = category.teamId;
        StepGroupHeaders headers = new StepGroupHeaders();
        headers.category = c;
        return headers;
      }
    }
    return null;
  }

  /** The template's step tree: a root group that names its source template, with the steps in it. */
  static BaseStep root(ServerData data, ServerData.Template t) {
    BaseStep root = new BaseStep();
    root.id = rootId(t);
    root.title = t.title;
    root.descrip = description(t.descrip);
    SourceTemplateRef source = new SourceTemplateRef();
    source.id = t.id;
    Structs.set(source, "version", t.version);
    Structs.set(source, "publicVersion", t.version);
    StepGroup group = new StepGroup();
    group.sourceTemplate = source;
    group.headers = headers(data, t);
    StepImpl impl = new StepImpl();
    impl.stepGroup = group;
    root.impl = impl;
    root.children = new ArrayList<>();
    for (int i = 0; i < t.steps.size(); i++) {
      root.children.add(step(t.steps.get(i), root.id, root.id, String.valueOf(i + 1)));
    }
    return root;
  }

  private static BaseStep step(ServerData.Step s, String rootId, String parentId, String position) {
    BaseStep step = new BaseStep();
    step.id = rootId + "/" + position;
    step.clientId = step.id;
    step.parentId = parentId;
    step.title = s.title;
    step.hierarchyPosition = position;
    step.descrip = description(s.descrip);
    StepImpl impl = new StepImpl();
    step.children = new ArrayList<>();
    if (!s.steps.isEmpty()) {
      impl.stepGroup = new StepGroup();
      for (int i = 0; i < s.steps.size(); i++) {
        step.children.add(step(s.steps.get(i), rootId, step.id, position + "." + (i + 1)));
      }
    } else {
      Step leaf = new Step();
      leaf.stepType = AuthMode.Normal;
      leaf.stepFields = new ArrayList<>();
      for (int i = 0; i < s.fields.size(); i++) {
        leaf.stepFields.add(field(s.fields.get(i), step.id + "#" + (i + 1)));
      }
      impl.step = leaf;
    }
    step.impl = impl;
    return step;
  }

  private static Field2 field(ServerData.Field f, String id) {
    Field2 field = new Field2();
    field.id = id;
    field.clientId = id;
    field.key = f.key;
    FieldType type = Structs.named(FieldType.class, f.type);
    field.type = type == null ? FieldType.Text : type;
    Structs.set(field, "isRequired", f.required);
    if (!f.options.isEmpty()) {
      ListOptions options = new ListOptions();
      options.options = new ArrayList<>(f.options);
      FieldData data = new FieldData();
      data.setListOptions(options);
      field.fieldData = data;
    } else if (f.unit != null || f.min != null || f.max != null) {
      NumberConstraints constraints = new NumberConstraints();
      constraints.unit = f.unit;
      if (f.min != null) {
        Structs.set(constraints, "rangeStart", f.min);
      }
      if (f.max != null) {
        Structs.set(constraints, "rangeEnd", f.max);
      }
      FieldData data = new FieldData();
      data.setNumberConstraints(constraints);
      field.fieldData = data;
    }
    return field;
  }

  private static List<StepDescriptionElement> description(String text) {
    List<StepDescriptionElement> elements = new ArrayList<>();
    if (text != null && !text.isEmpty()) {
      TextElement txt = new TextElement();
      txt.txt = text;
      StepDescriptionElement element = new StepDescriptionElement();
      element.setTxt(txt);
      elements.add(element);
    }
    return elements;
  }

  /**
   * A copy of the template's step tree for a job: every step gets its own job step id
   * (jobBaseStepId), and knows its parent's.
   */
  static BaseStep forJob(ServerState state, BaseStep templateRoot) {
    BaseStep copy = new BaseStep(templateRoot);
    assignJobIds(state, copy, null);
    return copy;
  }

  private static void assignJobIds(ServerState state, BaseStep step, BaseStep parent) {
    step.jobBaseStepId = state.newId();
    if (parent != null) {
      step.parentJobBaseStepId = parent.jobBaseStepId;
      step.parentId = parent.id;
    }
    if (step.children != null) {
      for (BaseStep child : step.children) {
        assignJobIds(state, child, step);
      }
    }
  }

  /** The steps of the tree that hold fields (the ones a user completes). */
  static List<BaseStep> leaves(BaseStep root) {
    List<BaseStep> found = new ArrayList<>();
    collectLeaves(root, found);
    return found;
  }

  private static void collectLeaves(BaseStep step, List<BaseStep> found) {
    if (step.impl != null && step.impl.step != null) {
      found.add(step);
    }
    if (step.children != null) {
      for (BaseStep child : step.children) {
        collectLeaves(child, found);
      }
    }
  }
}

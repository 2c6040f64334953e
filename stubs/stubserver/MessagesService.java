// Stand-in server for the app's backend: the stand-in server's /api/messages service, the chat of
// each job. send keeps the message under the job's next sequence number (and reserves ids for
// attachments the app uploads after), tells the job team's other clients, and notifies the users
// it mentions; get gives the messages after the sequence number the app has seen. The jobs service
// adds the job's events (record) to the same stream, outside the chat, for the job's history.
package stubserver;

import api.error.ErrorCode;
import app.document.Document;
import app.message.ChatPerson;
import app.message.GetArgs;
import app.message.GetResult;
import app.message.LinkType;
import app.message.Message2;
import app.message.MessageResult;
import app.message.MessageType;
import app.message.MessagesResult;
import app.message.SendArgs;
import app.message.SendResult;
import app.message.StructuredBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessagesService extends ThriftService {
  private final Map<String, List<Message2>> messagesByJob = new HashMap<>();
  private final Queue<Message2> events = new ConcurrentLinkedQueue<>();

  public MessagesService(ServerState state) {
    super(state);
    on("send", SendArgs::new, SendResult::new, this::send);
    on("get", GetArgs::new, GetResult::new, this::get);
  }

  @Override
  public String name() {
    return "messages";
  }

  private synchronized void send(Call call, SendArgs args, SendResult result) {
    checkJob(call, args.jobId);
    fileEvents();
    if (args.message == null) {
      throw error(ErrorCode.BAD_REQUEST, "No message to send.");
    }
    List<Message2> messages = messagesByJob.computeIfAbsent(args.jobId, id -> new ArrayList<>());
    Message2 message = new Message2(args.message);
    message.messageId = state.newId();
    message.jobId = args.jobId;
    message.senderId = call.userId();
    if (message.category == null) {
      message.category = MessageType.USER_CHAT;
    }
    Structs.set(message, "seqId", (long) messages.size() + 1);
    Structs.set(message, "serverCreatedAt", System.currentTimeMillis() / 1000);
    if (message.documents != null) {
      for (Object item : message.documents) {
        Document attachment = (Document) item;
        if (attachment.id == null || attachment.id.isEmpty()) {
          attachment.id = state.newId();
          state.documents.reserve(attachment.id, call.teamId(), call.userId(), attachment.name, attachment.mimeType);
        }
      }
    }
    messages.add(message);
    notifyMentions(call, message);
    state.pushMessage(args.jobId, call.token());
    MessageResult answer = new MessageResult();
    answer.id = message.messageId;
    Structs.set(answer, "seqId", message.seqId);
    answer.messages = new ArrayList<>(Collections.singletonList(new Message2(message)));
    result.success = answer;
  }

  private synchronized void get(Call call, GetArgs args, GetResult result) {
    checkJob(call, args.jobId);
    fileEvents();
    List<Message2> messages = messagesByJob.getOrDefault(args.jobId, Collections.emptyList());
    boolean includeSystem = args.opts == null || args.opts.includeSystem;
    List<Message2> found = new ArrayList<>();
    for (Message2 message : messages) {
      if (message.seqId > args.lastSeen && (includeSystem || message.category == MessageType.USER_CHAT)) {
        found.add(new Message2(message));
      }
    }
    if (args.opts != null && args.opts.descending) {
      Collections.reverse(found);
    }
    if (args.opts != null && args.opts.limit > 0 && found.size() > args.opts.limit) {
      found = new ArrayList<>(found.subList(0, args.opts.limit));
    }
    MessagesResult answer = new MessagesResult();
    answer.messages = found;
    Structs.set(answer, "seqId", (long) messages.size());
    result.success = answer;
  }

  /**
   * A job event for the job's history: a message outside the chat (it has no chat category) whose
   * structured text tells what the user did. The jobs service calls this while it holds its own
   * lock, so the event is only queued here; send and get file queued events first, at the job's
   * next sequence numbers.
   */
  void record(String jobId, String userId, String text) {
    Message2 message = new Message2();
    message.messageId = state.newId();
    message.jobId = jobId;
    message.senderId = userId;
    message.body = text;
    message.structuredBody = new StructuredBody();
    message.structuredBody.text = text;
    message.structuredBody.links = new HashMap<>();
    long now = System.currentTimeMillis() / 1000;
    Structs.set(message, "clientCreatedAt", now);
    Structs.set(message, "serverCreatedAt", now);
    events.add(message);
  }

  private void fileEvents() {
    for (Message2 event; (event = events.poll()) != null; ) {
      List<Message2> messages = messagesByJob.computeIfAbsent(event.jobId, id -> new ArrayList<>());
      Structs.set(event, "seqId", (long) messages.size() + 1);
      messages.add(event);
    }
  }

  /** The chat is open to the job's team. */
  private void checkJob(Call call, String jobId) {
    String teamId = state.jobs().teamOf(jobId);
    if (teamId == null || !teamId.equals(call.teamId())) {
      throw error(ErrorCode.NOT_FOUND, "The job was not found.");
    }
  }

  /** Named users, users in a named job role, or everyone on the job, as the message's links say; each user once. */
  private void notifyMentions(Call call, Message2 message) {
    if (message.structuredBody == null || message.structuredBody.links == null) {
      return;
    }
    Set<String> members = state.jobs().membersOf(message.jobId);
    Set<String> told = new TreeSet<>(Set.of(call.userId()));
    for (ChatPerson person : message.structuredBody.links.values()) {
      if (person == null || person.type == null) {
        continue;
      }
      Set<String> users = new TreeSet<>();
      String event;
      if (person.type == LinkType.USER) {
        users.add(person.id);
        event = "NamedMentionMessage";
      } else if (person.type == LinkType.ALL_USERS_IN_JOB) {
        users.addAll(members);
        event = "AllMentionMessage";
      } else if (person.type == LinkType.JOB_ROLE) {
        users.addAll(state.jobs().membersInRole(message.jobId, person.id));
        event = "RoleMentionMessage";
      } else {
        continue;
      }
      users.removeAll(told);
      told.addAll(users);
      for (String userId : users) {
        Map<String, String> metadata = state.service(JobsService.class).noticeData(message.jobId);
        metadata.put("messageId", message.messageId);
        metadata.put("sender", call.userId());
        state.notify(userId, call.teamId(), event, message.body == null ? "" : message.body, metadata);
      }
    }
  }
}

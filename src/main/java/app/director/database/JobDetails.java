/*
 * Holds one record in plain mutable properties: a nullable parent id, a sequence number and four
 * strings. It can be built empty and filled through the setters, or set in full through the
 * six-argument constructor. DaoSession registers the class with failsafeRecordsDao, so save stores
 * it through that DAO.
 */
package app.director.database;

public class JobDetails {
    /**
     * Boxed Long, so a record can have no parent (null). sequence below is a primitive long and so
     * defaults to 0 in an empty instance.
     */
    private Long parentId;
    private long sequence;
    private String title;
    private String code;
    private String owner;
    private String label;

    public JobDetails() {
        // Default constructor, values are assigned through the setters
    }

    public JobDetails(Long parentId, long sequence, String title, String code, String owner, String label)
    {
        this.parentId = parentId;
        this.sequence = sequence;
        this.title = title;
        this.code = code;
        this.owner = owner;
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }

    public long getSequence()
    {
        return sequence;
    }

    public String getOwner()
    {
        return owner;
    }

    public Long getParentId()
    {
        return parentId;
    }

    public String getTitle()
    {
        return title;
    }

    public String getCode()
    {
        return code;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setSequence(long sequence)
    {
        this.sequence = sequence;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public void setParentId(Long parentId)
    {
        this.parentId = parentId;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setCode(String code)
    {
        this.code = code;
    }
}

/*
 * Mutable book record with id, year, rating, title and a pages string. It implements Project,
 * whose getRank returns the rating and whose getTitle returns the title, while getName and setName
 * read and write the pages field.
 */
package app.director.database;

public class BookRecord implements Project {
    private long id;
    private int year;
    private int rating;
    private String title, pages;

    public BookRecord() {

    }

    /**
     * Argument order differs from the field order: pages comes first and year last.
     */
    public BookRecord(String pages, long id, int rating, String title, int year) {
        this.pages = pages;
        this.id = id;
        this.rating = rating;
        this.title = title;
        this.year = year;
    }

    @Override
    public int getRank() {
        return rating;
    }

    public long getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public String getName() {
        return pages;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Writes the same pages field that getName returns.
     */
    public void setName(String pages) {
        this.pages = pages;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

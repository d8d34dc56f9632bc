package f.j.c.callback;

public interface Observer {

}

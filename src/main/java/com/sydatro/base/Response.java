package com.sydatro.base;

import java.io.Serializable;
import java.util.Vector;

/** Response class, designed to wrapped up the return value of other component,
as well as, the message return. Contain a BaseData message vector, a message
list. And boolean variable to determined the sucess/failure.
*/

public class Response implements Serializable
{
  //private object to hold a vector of message
  private Vector msg_list = null;

  //result of execution,
  private boolean okay = false;

  //generic result set,  just in case more parameter is required other than
  //okay to return to caller
  private Object returnObj = null;

	/** constructor
	*/
  public Response()
  {
  }


	/** constructor to indicate the success of the call
  @param  okay sucess?
	*/
  public Response(boolean okay)
  {
    this.okay = okay;
  }


	/** add a message to the message vector
  @param  msg message to be added
  @return true if sucess
	*/
  public boolean addMsg(Object msg)
  {
    // The vector is created with the first message, so getMsgList returns null until a message is
    // added or a list is set. This always returns true.
    if (msg_list == null)
      msg_list = new Vector();

      msg_list.addElement(msg);

      return true;
  }


	/** Set Message vector
  @param  msg_list new message vector
	*/
  public void setMsgList(Vector msg_list)
  {
    // The given vector is stored as is, so changes the caller makes to it later also show up here.
    this.msg_list = msg_list;
  }


	/** Get Message vector
  @return message vector of BaseData message
	*/
  public Vector getMsgList()
  {
    return msg_list;
  }


	/** set the result
  @param okay true = successful operation, false = failures
	*/
  public void setResult(boolean okay)
  {
    this.okay = okay;
  }


	/** test whether everything is ok
  @return true if executed successfully
	*/
  public boolean isOk()
  {
    return this.okay;
  }

  /** get the return obj
  @return return object
  */
  public Object getReturnObj()
  {
  	return returnObj;
  }
	
  /** set the obj to be returned to caller
  @param obj object to hold return value
  */
  public void setResultObj(Object obj)
  {
  	returnObj = obj;
  }
}

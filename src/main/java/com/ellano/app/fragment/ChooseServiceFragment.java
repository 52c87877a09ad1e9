/*
 * Shows a grid of 27 half-hour time slots from which the user picks one, and returns the chosen
 * date and time to the hosting activity as its result. onCreateView looks up the views, stamps the
 * current date and clock time into two labels, colours the slots with initView and registers a
 * broadcast receiver. Each broadcast can replace the date label and switch between two colourings.
 * With isToday true, initView greys out slots too close to now. With isToday false, common uses a
 * fixed layout. The isToday flag chosen by the last broadcast also decides which of the two
 * clear() restores before each tap highlights the picked slot. Submit packs both labels into the
 * result Intent and finishes the activity.
 */
package com.ellano.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Views are created and found in onCreateView, and initView and common dereference every slot
 * field, so neither may run before onCreateView has assigned all 27 of them.
 */
public class ChooseServiceFragment extends BaseFragment {
	private Context mContext;
	/**
	 * Date part of the result: starts as today in yyyy-MM-dd, is overwritten by the date string
	 * carried by either broadcast, and is read again on submit.
	 */
	private TextView month;
	/**
	 * Time part of the result: starts as the current HH:mm and is replaced by a fixed string
	 * whenever a slot is tapped.
	 */
	private TextView time;
	/**
	 * Slot labels: initView splits each label's text on ':' and parses both halves as integers, so
	 * every label must read like "9:30" or "09:30". Otherwise parsing throws NumberFormatException
	 * or ArrayIndexOutOfBoundsException.
	 */
	private TextView choose1;
	private TextView choose2;
	private TextView choose3;
	private TextView choose4;
	private TextView choose5;
	private TextView choose6;
	private TextView choose7;
	private TextView choose8;
	private TextView choose9;
	private TextView choose10;
	private TextView choose11;
	private TextView choose12;
	private TextView choose13;
	private TextView choose14;
	private TextView choose15;
	private TextView choose16;
	private TextView choose17;
	private TextView choose18;
	private TextView choose19;
	private TextView choose20;
	private TextView choose21;
	private TextView choose22;
	private TextView choose23;
	private TextView choose24;
	private TextView choose25;
	private TextView choose26;
	private TextView choose27;
	/**
	 * Tapping it sends the result back; it is handled in onClick alongside the slots.
	 */
	private Button submit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_choose, container, false);
		submit = (Button) view.findViewById(R.id.submit);
		// The fragment itself is the listener, so BaseFragment must implement
		// View.OnClickListener; onClick below overrides it and dispatches on view id.
		submit.setOnClickListener(this);
		month = (TextView) view.findViewById(R.id.month);
		time = (TextView) view.findViewById(R.id.time);
		// These defaults matter: if the user submits without tapping a slot, the result carries
		// the current date and minute, e.g. the pattern "yyyy-MM-dd HH:mm".
		month.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		time.setText(new SimpleDateFormat("HH:mm").format(new Date()));
		choose1 = (TextView) view.findViewById(R.id.choose1);
		choose2 = (TextView) view.findViewById(R.id.choose2);
		choose3 = (TextView) view.findViewById(R.id.choose3);
		choose4 = (TextView) view.findViewById(R.id.choose4);
		choose5 = (TextView) view.findViewById(R.id.choose5);
		choose6 = (TextView) view.findViewById(R.id.choose6);
		choose7 = (TextView) view.findViewById(R.id.choose7);
		choose8 = (TextView) view.findViewById(R.id.choose8);
		choose9 = (TextView) view.findViewById(R.id.choose9);
		choose10 = (TextView) view.findViewById(R.id.choose10);
		choose11 = (TextView) view.findViewById(R.id.choose11);
		choose12 = (TextView) view.findViewById(R.id.choose12);
		choose13 = (TextView) view.findViewById(R.id.choose13);
		choose14 = (TextView) view.findViewById(R.id.choose14);
		choose15 = (TextView) view.findViewById(R.id.choose15);
		choose16 = (TextView) view.findViewById(R.id.choose16);
		choose17 = (TextView) view.findViewById(R.id.choose17);
		choose18 = (TextView) view.findViewById(R.id.choose18);
		choose19 = (TextView) view.findViewById(R.id.choose19);
		choose20 = (TextView) view.findViewById(R.id.choose20);
		choose21 = (TextView) view.findViewById(R.id.choose21);
		choose22 = (TextView) view.findViewById(R.id.choose22);
		choose23 = (TextView) view.findViewById(R.id.choose23);
		choose24 = (TextView) view.findViewById(R.id.choose24);
		choose25 = (TextView) view.findViewById(R.id.choose25);
		choose26 = (TextView) view.findViewById(R.id.choose26);
		choose27 = (TextView) view.findViewById(R.id.choose27);
		// Runs only after all 27 lookups above, since it reads every slot's text. isToday still
		// has its default true here, so the first colouring is always the time-based one.
		initView();
		// The receiver below relies on this filter admitting exactly these two actions.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellano.app.time");
		filter.addAction("com.ellano.app.date");
		receiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// Read fresh on every broadcast. A sender that omits the extra gets false, which
				// switches the slots to the fixed common() layout rather than the time-based one.
				isToday = intent.getBooleanExtra("isToday", false);
                Date date = new Date();
				// The returned hour is discarded; nothing below uses the local date.
				date.getHours();
				// The filter admits only these two actions, so the else branch handles
				// "com.ellano.app.date". Both branches pick the layout from isToday.
				if(intent.getAction().equals("com.ellano.app.time")){
					// The time action carries the new date text under "getTimes"; the date action
					// uses "date" instead.
					month.setText(intent.getStringExtra("getTimes"));
					if(!isToday){
						common();
					}else{
						initView();
					}
				}else{
					// clear() applies the same isToday choice as the branch above, so the two
					// actions differ only in which extra holds the date text.
					month.setText(intent.getStringExtra("date"));
					clear();
				}
			}
			
		};
		// Registered on the activity, not the fragment, so it keeps receiving until onDestroyView
		// unregisters it. Each new view creation registers a fresh receiver into the same field.
		getActivity().registerReceiver(receiver, filter);
		return view;
	}

	/**
	 * Shared between the receiver and clear(): the last broadcast's flag decides how every later
	 * tap resets the grid.
	 */
	boolean isToday = true;
	/**
	 * Set in onCreateView and released in onDestroyView, so it must stay the same instance between
	 * those two calls.
	 */
	BroadcastReceiver receiver;
    /**
     * Fixed colouring used when isToday is false: the first four slots get shape_common and slots
     * 5 to 27 get shape_red and are made clickable. The clickable flag of slots 1 to 4 is not
     * touched here, so it keeps whatever state initView or earlier calls left.
     */
    private void common(){
    	choose1.setBackgroundResource(R.drawable.shape_common);
	    choose2.setBackgroundResource(R.drawable.shape_common);
	    choose3.setBackgroundResource(R.drawable.shape_common);
	    choose4.setBackgroundResource(R.drawable.shape_common);
	    choose5.setBackgroundResource(R.drawable.shape_red);
	    choose6.setBackgroundResource(R.drawable.shape_red);
	    choose7.setBackgroundResource(R.drawable.shape_red);
	    choose8.setBackgroundResource(R.drawable.shape_red);
	    choose9.setBackgroundResource(R.drawable.shape_red);
	    choose10.setBackgroundResource(R.drawable.shape_red);
	    choose11.setBackgroundResource(R.drawable.shape_red);
	    choose12.setBackgroundResource(R.drawable.shape_red);
	    choose13.setBackgroundResource(R.drawable.shape_red);
	    choose14.setBackgroundResource(R.drawable.shape_red);
	    choose15.setBackgroundResource(R.drawable.shape_red);
	    choose16.setBackgroundResource(R.drawable.shape_red);
	    choose17.setBackgroundResource(R.drawable.shape_red);
	    choose18.setBackgroundResource(R.drawable.shape_red);
	    choose19.setBackgroundResource(R.drawable.shape_red);
	    choose20.setBackgroundResource(R.drawable.shape_red);
	    choose21.setBackgroundResource(R.drawable.shape_red);
	    choose22.setBackgroundResource(R.drawable.shape_red);
	    choose23.setBackgroundResource(R.drawable.shape_red);
	    choose24.setBackgroundResource(R.drawable.shape_red);
	    choose25.setBackgroundResource(R.drawable.shape_red);
	    choose26.setBackgroundResource(R.drawable.shape_red);
	    choose27.setBackgroundResource(R.drawable.shape_red);
	    // Needed because a prior initView may have disabled any of these slots with
	    // setClickable(false).
	    choose5.setClickable(true);
	    choose6.setClickable(true);
	    choose7.setClickable(true);
	    choose8.setClickable(true);
	    choose9.setClickable(true);
	    choose10.setClickable(true);
	    choose11.setClickable(true);
	    choose12.setClickable(true);
	    choose13.setClickable(true);
	    choose14.setClickable(true);
	    choose15.setClickable(true);
	    choose16.setClickable(true);
	    choose17.setClickable(true);
	    choose18.setClickable(true);
	    choose19.setClickable(true);
	    choose20.setClickable(true);
	    choose21.setClickable(true);
	    choose22.setClickable(true);
	    choose23.setClickable(true);
	    choose24.setClickable(true);
	    choose25.setClickable(true);
	    choose26.setClickable(true);
	    choose27.setClickable(true);
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Captured once the activity exists; getActivity() may return null before this callback.
		mContext = getActivity();
	}

	// Slots less than three hours from now are greyed out and not clickable
	private void initView() {
		// Clock fields come from the device's current time zone via the Date accessors. Example:
		// at 14:20, hours becomes 17 and minute 20, so slot 17:00 is greyed (same hour, 00 < 20),
		// while 17:20, 17:30 and 18:00 get shape_red.
		Date date = new Date();
		// Not wrapped at 24: from 21:00 onward hours is 24 or more, and every label whose hour is
		// at most 23 falls into the else branch and is greyed.
		int hours = date.getHours() + 3;
		int minute = date.getMinutes();
		String[] times1 = choose1.getText().toString().split(":");
		// Set before the checks because setOnClickListener makes a view clickable again. Any
		// setClickable(false) below must come after it to stick, and the shape_red branches rely
		// on it to re-enable a slot.
		choose1.setOnClickListener(this);
		// Three outcomes: the label hour is above hours, giving shape_red; it equals hours, where
		// the minutes decide; or it is below, giving shape_common and disabled. Equal minutes
		// count as available, so 17:20 at 14:20 stays red.
		if (Integer.parseInt(times1[0]) >= hours) {
				if (Integer.parseInt(times1[0]) == hours) {
					if (Integer.parseInt(times1[1]) < minute) {
						choose1.setBackgroundResource(R.drawable.shape_common);
						choose1.setClickable(false);
					} else {
						choose1.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose1.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose1.setBackgroundResource(R.drawable.shape_common);
			choose1.setClickable(false);
		}

		String[] times2 = choose2.getText().toString().split(":");
		choose2.setOnClickListener(this);
		if (Integer.parseInt(times2[0]) >= hours) {
				if (Integer.parseInt(times2[0]) == hours) {
					if (Integer.parseInt(times2[1]) < minute) {
						choose2.setBackgroundResource(R.drawable.shape_common);
						choose2.setClickable(false);
					} else {
						choose2.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose2.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose2.setBackgroundResource(R.drawable.shape_common);
			choose2.setClickable(false);
		}

		// Same comparison for the next label. Only the text of each label drives the result; the
		// slot's position in the grid plays no part.
		String[] times3 = choose3.getText().toString().split(":");
		choose3.setOnClickListener(this);
		if (Integer.parseInt(times3[0]) >= hours) {
			if (Integer.parseInt(times3[0]) == hours) {
				if (Integer.parseInt(times3[1]) < minute) {
					choose3.setBackgroundResource(R.drawable.shape_common);
					choose3.setClickable(false);
				} else {
					choose3.setBackgroundResource(R.drawable.shape_red);
				}
			} else {
				choose3.setBackgroundResource(R.drawable.shape_red);
			}
		} else {
			choose3.setBackgroundResource(R.drawable.shape_common);
			choose3.setClickable(false);
		}

		String[] times4 = choose4.getText().toString().split(":");
		choose4.setOnClickListener(this);
		if (Integer.parseInt(times4[0]) >= hours) {
			if (Integer.parseInt(times4[0]) == hours) {
				if (Integer.parseInt(times4[1]) < minute) {
					choose4.setBackgroundResource(R.drawable.shape_common);
					choose4.setClickable(false);
				} else {
					choose4.setBackgroundResource(R.drawable.shape_red);
				}
			} else {
				choose4.setBackgroundResource(R.drawable.shape_red);
			}
		} else {
			choose4.setBackgroundResource(R.drawable.shape_common);
			choose4.setClickable(false);
		}

		// From this slot on, common() forces shape_red and clickable regardless of the clock, so
		// on non-today dates these blocks are overridden by the next clear().
		String[] times5 = choose5.getText().toString().split(":");
		choose5.setOnClickListener(this);
		if (Integer.parseInt(times5[0]) >= hours) {
				if (Integer.parseInt(times5[0]) == hours) {
					if (Integer.parseInt(times5[1]) < minute) {
						choose5.setBackgroundResource(R.drawable.shape_common);
						choose5.setClickable(false);
					} else {
						choose5.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose5.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose5.setBackgroundResource(R.drawable.shape_common);
			choose5.setClickable(false);
		}

		String[] times6 = choose6.getText().toString().split(":");
		choose6.setOnClickListener(this);
		if (Integer.parseInt(times6[0]) >= hours) {
				if (Integer.parseInt(times6[0]) == hours) {
					if (Integer.parseInt(times6[1]) < minute) {
						choose6.setBackgroundResource(R.drawable.shape_common);
						choose6.setClickable(false);
					} else {
						choose6.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose6.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose6.setBackgroundResource(R.drawable.shape_common);
			choose6.setClickable(false);
		}

		String[] times7 = choose7.getText().toString().split(":");
		choose7.setOnClickListener(this);
		if (Integer.parseInt(times7[0]) >= hours) {
				if (Integer.parseInt(times7[0]) == hours) {
					if (Integer.parseInt(times7[1]) < minute) {
						choose7.setBackgroundResource(R.drawable.shape_common);
						choose7.setClickable(false);
					} else {
						choose7.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose7.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose7.setBackgroundResource(R.drawable.shape_common);
			choose7.setClickable(false);
		}

		String[] times8 = choose8.getText().toString().split(":");
		choose8.setOnClickListener(this);
		if (Integer.parseInt(times8[0]) >= hours) {
				if (Integer.parseInt(times8[0]) == hours) {
					if (Integer.parseInt(times8[1]) < minute) {
						choose8.setBackgroundResource(R.drawable.shape_common);
						choose8.setClickable(false);
					} else {
						choose8.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose8.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose8.setBackgroundResource(R.drawable.shape_common);
			choose8.setClickable(false);
		}

		String[] times9 = choose9.getText().toString().split(":");
		choose9.setOnClickListener(this);
		if (Integer.parseInt(times9[0]) >= hours) {
				if (Integer.parseInt(times9[0]) == hours) {
					if (Integer.parseInt(times9[1]) < minute) {
						choose9.setBackgroundResource(R.drawable.shape_common);
						choose9.setClickable(false);
					} else {
						choose9.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose9.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose9.setBackgroundResource(R.drawable.shape_common);
			choose9.setClickable(false);
		}

		String[] times10 = choose10.getText().toString().split(":");
		choose10.setOnClickListener(this);
		if (Integer.parseInt(times10[0]) >= hours) {
				if (Integer.parseInt(times10[0]) == hours) {
					if (Integer.parseInt(times10[1]) < minute) {
						choose10.setBackgroundResource(R.drawable.shape_common);
						choose10.setClickable(false);
					} else {
						choose10.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose10.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose10.setBackgroundResource(R.drawable.shape_common);
			choose10.setClickable(false);
		}

		String[] times11 = choose11.getText().toString().split(":");
		choose11.setOnClickListener(this);
		if (Integer.parseInt(times11[0]) >= hours) {
				if (Integer.parseInt(times11[0]) == hours) {
					if (Integer.parseInt(times11[1]) < minute) {
						choose11.setBackgroundResource(R.drawable.shape_common);
						choose11.setClickable(false);
					} else {
						choose11.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose11.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose11.setBackgroundResource(R.drawable.shape_common);
			choose11.setClickable(false);
		}

		// Labels are parsed on every call, so changing a label's text in the layout changes its
		// availability without touching this code.
		String[] times12 = choose12.getText().toString().split(":");
		choose12.setOnClickListener(this);
		if (Integer.parseInt(times12[0]) >= hours) {
				if (Integer.parseInt(times12[0]) == hours) {
					if (Integer.parseInt(times12[1]) < minute) {
						choose12.setBackgroundResource(R.drawable.shape_common);
						choose12.setClickable(false);
					} else {
						choose12.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose12.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose12.setBackgroundResource(R.drawable.shape_common);
			choose12.setClickable(false);
		}

		String[] times13 = choose13.getText().toString().split(":");
		choose13.setOnClickListener(this);
		if (Integer.parseInt(times13[0]) >= hours) {
				if (Integer.parseInt(times13[0]) == hours) {
					if (Integer.parseInt(times13[1]) < minute) {
						choose13.setBackgroundResource(R.drawable.shape_common);
						choose13.setClickable(false);
					} else {
						choose13.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose13.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose13.setBackgroundResource(R.drawable.shape_common);
			choose13.setClickable(false);
		}

		String[] times14 = choose14.getText().toString().split(":");
		choose14.setOnClickListener(this);
		if (Integer.parseInt(times14[0]) >= hours) {
				if (Integer.parseInt(times14[0]) == hours) {
					if (Integer.parseInt(times14[1]) < minute) {
						choose14.setBackgroundResource(R.drawable.shape_common);
						choose14.setClickable(false);
					} else {
						choose14.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose14.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose14.setBackgroundResource(R.drawable.shape_common);
			choose14.setClickable(false);
		}

		String[] times15 = choose15.getText().toString().split(":");
		choose15.setOnClickListener(this);
		if (Integer.parseInt(times15[0]) >= hours) {
				if (Integer.parseInt(times15[0]) == hours) {
					if (Integer.parseInt(times15[1]) < minute) {
						choose15.setBackgroundResource(R.drawable.shape_common);
						choose15.setClickable(false);
					} else {
						choose15.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose15.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose15.setBackgroundResource(R.drawable.shape_common);
			choose15.setClickable(false);
		}

		String[] times16 = choose16.getText().toString().split(":");
		choose16.setOnClickListener(this);
		if (Integer.parseInt(times16[0]) >= hours) {
				if (Integer.parseInt(times16[0]) == hours) {
					if (Integer.parseInt(times16[1]) < minute) {
						choose16.setBackgroundResource(R.drawable.shape_common);
						choose16.setClickable(false);
					} else {
						choose16.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose16.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose16.setBackgroundResource(R.drawable.shape_common);
			choose16.setClickable(false);
		}

		// Re-run by clear() before each tap's highlight, so a slot that fell inside the three-hour
		// window since the view was built is greyed on the next tap.
		String[] times17 = choose17.getText().toString().split(":");
		choose17.setOnClickListener(this);
		if (Integer.parseInt(times17[0]) >= hours) {
				if (Integer.parseInt(times17[0]) == hours) {
					if (Integer.parseInt(times17[1]) < minute) {
						choose17.setBackgroundResource(R.drawable.shape_common);
						choose17.setClickable(false);
					} else {
						choose17.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose17.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose17.setBackgroundResource(R.drawable.shape_common);
			choose17.setClickable(false);
		}

		String[] times18 = choose18.getText().toString().split(":");
		choose18.setOnClickListener(this);
		if (Integer.parseInt(times18[0]) >= hours) {
				if (Integer.parseInt(times18[0]) == hours) {
					if (Integer.parseInt(times18[1]) < minute) {
						choose18.setBackgroundResource(R.drawable.shape_common);
						choose18.setClickable(false);
					} else {
						choose18.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose18.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose18.setBackgroundResource(R.drawable.shape_common);
			choose18.setClickable(false);
		}

		String[] times19 = choose19.getText().toString().split(":");
		choose19.setOnClickListener(this);
		if (Integer.parseInt(times19[0]) >= hours) {
				if (Integer.parseInt(times19[0]) == hours) {
					if (Integer.parseInt(times19[1]) < minute) {
						choose19.setBackgroundResource(R.drawable.shape_common);
						choose19.setClickable(false);
					} else {
						choose19.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose19.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose19.setBackgroundResource(R.drawable.shape_common);
			choose19.setClickable(false);
		}

		String[] times20 = choose20.getText().toString().split(":");
		choose20.setOnClickListener(this);
		if (Integer.parseInt(times20[0]) >= hours) {
				if (Integer.parseInt(times20[0]) == hours) {
					if (Integer.parseInt(times20[1]) < minute) {
						choose20.setBackgroundResource(R.drawable.shape_common);
						choose20.setClickable(false);
					} else {
						choose20.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose20.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose20.setBackgroundResource(R.drawable.shape_common);
			choose20.setClickable(false);
		}

		String[] times21 = choose21.getText().toString().split(":");
		choose21.setOnClickListener(this);
		if (Integer.parseInt(times21[0]) >= hours) {
				if (Integer.parseInt(times21[0]) == hours) {
					if (Integer.parseInt(times21[1]) < minute) {
						choose21.setBackgroundResource(R.drawable.shape_common);
						choose21.setClickable(false);
					} else {
						choose21.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose21.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose21.setBackgroundResource(R.drawable.shape_common);
			choose21.setClickable(false);
		}

		String[] times22 = choose22.getText().toString().split(":");
		choose22.setOnClickListener(this);
		if (Integer.parseInt(times22[0]) >= hours) {
				if (Integer.parseInt(times22[0]) == hours) {
					if (Integer.parseInt(times22[1]) < minute) {
						choose22.setBackgroundResource(R.drawable.shape_common);
						choose22.setClickable(false);
					} else {
						choose22.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose22.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose22.setBackgroundResource(R.drawable.shape_common);
			choose22.setClickable(false);
		}

		String[] times23 = choose23.getText().toString().split(":");
		choose23.setOnClickListener(this);
		if (Integer.parseInt(times23[0]) >= hours) {
				if (Integer.parseInt(times23[0]) == hours) {
					if (Integer.parseInt(times23[1]) < minute) {
						choose23.setBackgroundResource(R.drawable.shape_common);
						choose23.setClickable(false);
					} else {
						choose23.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose23.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose23.setBackgroundResource(R.drawable.shape_common);
			choose23.setClickable(false);
		}

		String[] times24 = choose24.getText().toString().split(":");
		choose24.setOnClickListener(this);
		if (Integer.parseInt(times24[0]) >= hours) {
				if (Integer.parseInt(times24[0]) == hours) {
					if (Integer.parseInt(times24[1]) < minute) {
						choose24.setBackgroundResource(R.drawable.shape_common);
						choose24.setClickable(false);
					} else {
						choose24.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose24.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose24.setBackgroundResource(R.drawable.shape_common);
			choose24.setClickable(false);
		}

		String[] times25 = choose25.getText().toString().split(":");
		choose25.setOnClickListener(this);
		if (Integer.parseInt(times25[0]) >= hours) {
				if (Integer.parseInt(times25[0]) == hours) {
					if (Integer.parseInt(times25[1]) < minute) {
						choose25.setBackgroundResource(R.drawable.shape_common);
						choose25.setClickable(false);
					} else {
						choose25.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose25.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose25.setBackgroundResource(R.drawable.shape_common);
			choose25.setClickable(false);
		}

		String[] times26 = choose26.getText().toString().split(":");
		choose26.setOnClickListener(this);
		if (Integer.parseInt(times26[0]) >= hours) {
				if (Integer.parseInt(times26[0]) == hours) {
					if (Integer.parseInt(times26[1]) < minute) {
						choose26.setBackgroundResource(R.drawable.shape_common);
						choose26.setClickable(false);
					} else {
						choose26.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose26.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose26.setBackgroundResource(R.drawable.shape_common);
			choose26.setClickable(false);
		}

		// Last block. The time written into the time field by onClick comes from a fixed string
		// per slot id, not from the label parsed here, so the two must be kept in step by hand.
		String[] times27 = choose27.getText().toString().split(":");
		choose27.setOnClickListener(this);
		if (Integer.parseInt(times27[0]) >= hours) {
				if (Integer.parseInt(times27[0]) == hours) {
					if (Integer.parseInt(times27[1]) < minute) {
						choose27.setBackgroundResource(R.drawable.shape_common);
						choose27.setClickable(false);
					} else {
						choose27.setBackgroundResource(R.drawable.shape_red);
					}
				} else {
					choose27.setBackgroundResource(R.drawable.shape_red);
				}
		
			
		} else {
			choose27.setBackgroundResource(R.drawable.shape_common);
			choose27.setClickable(false);
		}
		}

	@Override
	public void onClick(View v) {
		// Runs the base class handling first; the switch below then reacts only to the 27 slot ids
		// and submit.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.choose1:
			// Restores every slot to its availability colour before highlighting, so at most one
			// slot shows shape_all at a time. Without this, earlier picks would stay highlighted.
			clear();
			choose1.setBackgroundResource(R.drawable.shape_all);
			// Slot n sets the time to 09:00 plus 30 × (n − 1) minutes; for example slot 3 gives
			// 10:00 and slot 27 gives 22:00.
			time.setText("09:00");
			break;
		case R.id.choose2:
			clear();
			choose2.setBackgroundResource(R.drawable.shape_all);
			time.setText("09:30");
			break;
		case R.id.choose3:
			clear();
			choose3.setBackgroundResource(R.drawable.shape_all);
			time.setText("10:00");
			break;
		case R.id.choose4:
			clear();
			choose4.setBackgroundResource(R.drawable.shape_all);
			time.setText("10:30");
			break;
		case R.id.choose5:
			clear();
			choose5.setBackgroundResource(R.drawable.shape_all);
			time.setText("11:00");
			break;
		case R.id.choose6:
			clear();
			choose6.setBackgroundResource(R.drawable.shape_all);
			time.setText("11:30");
			break;
		case R.id.choose7:
			clear();
			choose7.setBackgroundResource(R.drawable.shape_all);
			time.setText("12:00");
			break;
		case R.id.choose8:
			clear();
			choose8.setBackgroundResource(R.drawable.shape_all);
			time.setText("12:30");
			break;
		case R.id.choose9:
			clear();
			choose9.setBackgroundResource(R.drawable.shape_all);
			time.setText("13:00");
			break;
		case R.id.choose10:
			clear();
			choose10.setBackgroundResource(R.drawable.shape_all);
			time.setText("13:30");
			break;
		case R.id.choose11:
			clear();
			choose11.setBackgroundResource(R.drawable.shape_all);
			time.setText("14:00");
			break;
		case R.id.choose12:
			clear();
			choose12.setBackgroundResource(R.drawable.shape_all);
			time.setText("14:30");
			break;
		case R.id.choose13:
			clear();
			choose13.setBackgroundResource(R.drawable.shape_all);
			time.setText("15:00");
			break;
		case R.id.choose14:
			clear();
			choose14.setBackgroundResource(R.drawable.shape_all);
			time.setText("15:30");
			break;
		case R.id.choose15:
			clear();
			choose15.setBackgroundResource(R.drawable.shape_all);
			time.setText("16:00");
			break;
		case R.id.choose16:
			clear();
			choose16.setBackgroundResource(R.drawable.shape_all);
			time.setText("16:30");
			break;
		case R.id.choose17:
			clear();
			choose17.setBackgroundResource(R.drawable.shape_all);
			time.setText("17:00");
			break;
		case R.id.choose18:
			clear();
			choose18.setBackgroundResource(R.drawable.shape_all);
			time.setText("17:30");
			break;
		case R.id.choose19:
			clear();
			choose19.setBackgroundResource(R.drawable.shape_all);
			time.setText("18:00");
			break;
		case R.id.choose20:
			clear();
			choose20.setBackgroundResource(R.drawable.shape_all);
			time.setText("18:30");
			break;
		case R.id.choose21:
			clear();
			choose21.setBackgroundResource(R.drawable.shape_all);
			time.setText("19:00");
			break;
		case R.id.choose22:
			clear();
			choose22.setBackgroundResource(R.drawable.shape_all);
			time.setText("19:30");
			break;
		case R.id.choose23:
			clear();
			choose23.setBackgroundResource(R.drawable.shape_all);
			time.setText("20:00");
			break;
		case R.id.choose24:
			clear();
			choose24.setBackgroundResource(R.drawable.shape_all);
			time.setText("20:30");
			break;
		case R.id.choose25:
			clear();
			choose25.setBackgroundResource(R.drawable.shape_all);
			time.setText("21:00");
			break;
		case R.id.choose26:
			clear();
			choose26.setBackgroundResource(R.drawable.shape_all);
			time.setText("21:30");
			break;
		case R.id.choose27:
			clear();
			choose27.setBackgroundResource(R.drawable.shape_all);
			time.setText("22:00");
			break;
		// Reached even if no slot was ever tapped; the time label then still holds the value set
		// in onCreateView.
		case R.id.submit:
			Intent intent = new Intent();
			// A single space joins the two labels; any caller splitting this extra on that space
			// gets the date and the time back.
			intent.putExtra("time", month.getText().toString() + " "
					+ time.getText().toString());
			// The result must be set before finish() so the calling activity receives RESULT_OK
			// with this Intent.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		}
	}

	/**
	 * Re-colours the whole grid for the current mode: common() when the last broadcast said not
	 * today, otherwise initView(), which also re-attaches all 27 click listeners.
	 */
	private void clear() {
		if(!isToday){
			common();
		}else{
			initView();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView; getActivity() is still attached at this
		// point in the lifecycle.
		getActivity().unregisterReceiver(receiver);
	}
}

/*
 * Fills a list view with article rows in four layouts, chosen by each cell's type: wide, list,
 * hero, and a grid row holding up to two articles. getView dispatches on getItemViewType, and each
 * builder reuses the recycled view when one is given. Builders fill the view from the cell's first
 * article item (grid rows use the first two) and load thumbnails through Picasso with
 * CropTransformation. If a load fails, the image is hidden, and taps are passed to the listener.
 * Flags set in the constructor decide whether site name or author, and publication date, are
 * shown; showing them shortens the title's line limit.
 */
package it.teltarex.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;
import android.util.TimeFormatException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import it.teltarex.MainActivity;
import it.teltarex.PageControlView;
import it.teltarex.R;
import it.teltarex.common.consts.ASLConst;
import it.teltarex.common.model.api.app_info.HeroSection;
import it.teltarex.common.model.api.articles.ArticleItem;
import it.teltarex.common.model.article.ArticleCell;
import it.teltarex.common.model.article.ArticleCellItem;
import it.teltarex.common.model.view_holder.ViewHolderArticleWide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArticleAdapter extends ArrayAdapter<ArticleCell> {
	
	/**
	 * Backs getCount and every position lookup. setArticleCells replaces only this reference, so
	 * the list held by the ArrayAdapter superclass stays the one given to the constructor.
	 */
	private List<ArticleCell> mArticleCells;
	private LayoutInflater mInflater;
	private OnSelectedItemListener mListener;
	/**
	 * Site name wins over author: both go into the same text view, so the author is shown only
	 * when this flag is false.
	 */
	private Boolean mArticleShowSiteName;
	private Boolean mArticleShowAuthor;
	private Boolean mArticleShowPubDate;
	
	private static final String TAG = "_ArticleAdapter";
	
	public ArticleAdapter(Context context, List<ArticleCell> cells, Boolean articleShowSiteName, Boolean articleShowAuthor, Boolean articleShowPubDate, OnSelectedItemListener listener) {
		super(context, R.layout.list_item_article_wide, cells);
		mArticleCells = cells;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mArticleShowSiteName = articleShowSiteName;
		this.mArticleShowAuthor = articleShowAuthor;
		this.mArticleShowPubDate = articleShowPubDate;
		this.mListener = listener;
	}

	/**
	 * Only swaps the list reference and does not notify the attached view of the change.
	 */
	public void setArticleCells( List<ArticleCell> cells) {
		this.mArticleCells = cells;
	}

	@Override
	public int getCount() {
		return mArticleCells.size();
	}
	
	/**
	 * getItemViewType returns the cell's type unchanged, so every cell type must lie in 0 to 3, as
	 * Android requires of view types below this count.
	 */
	@Override  
	public int getViewTypeCount() {  
	    return 4;  
	}	
	
	@Override  
	public int getItemViewType(int position) {  
	    ArticleCell cell = mArticleCells.get(position);  
	    return cell.getType();   
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View retView = null;
		int type = getItemViewType(position);  
		
		// 1: list, 2: wide, 3: hero, anything else: grid
		switch (type) {
	      
	      case ASLConst.kASL_App_ArticleLayoutType_Wide:
	    	  retView = getViewWide(position, convertView);
	    	  break;
	    	  
	      case ASLConst.kASL_App_ArticleLayoutType_List:
	    	  retView = getViewList(position, convertView);
	    	  break;
	    	  
	      case ASLConst.kASL_App_ArticleLayoutType_Hero:
	    	  retView = getViewHero(position, convertView);
	    	  break;
	    	  
	      default:
	    	  retView = getViewGrid(position, convertView);
	    	  break;
	    }
		
	    return retView;
	 }
	

	/**
	 * Inflates the wide layout only when there is no recycled view. Reuse relies on the list
	 * passing a convertView of the same view type, whose tag is a ViewHolderArticleWide.
	 */
	public View getViewWide(int position, View convertView) {
		
		View retView;
		ViewHolderArticleWide holder;
		
		if (convertView == null) {
			
			retView = mInflater.inflate(R.layout.list_item_article_wide, null);
	
			holder = new ViewHolderArticleWide();
			holder.setTitleTextView((TextView)retView.findViewById(R.id.titleTextView));
			holder.setImageView((ImageView)retView.findViewById(R.id.imageView));
			holder.setNoImageTextView((TextView)retView.findViewById(R.id.noImageTextView));
			
			// Storing the holder as the tag lets later binds of this row skip findViewById.
			retView.setTag(holder);
			
		} else {
			retView = convertView;
			holder = (ViewHolderArticleWide)retView.getTag();
		}
		
		final ArticleCell articleCell = mArticleCells.get(position);
		final TextView noImageTextView = holder.getNoImageTextView();
		final ImageView imageView = holder.getImageView();
		final TextView titleTextView = holder.getTitleTextView();
		
		// Only the first article item of the cell is shown; a cell with no items throws
		// IndexOutOfBoundsException here.
		titleTextView.setText(articleCell.getArticleCellItems().get(0).getArticleItem().getTitle());
		
		
		if (articleCell.getArticleCellItems().get(0).getArticleItem().getThumbnail() == null || articleCell.getArticleCellItems().get(0).getArticleItem().getThumbnail().equals("")) {
			
			// Both visibilities are set in each branch because a recycled row may still carry the
			// opposite state from its previous article.
			noImageTextView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			
		} else {
			
			noImageTextView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			
			// Picasso loads asynchronously. onError switches back to the placeholder if the
			// download or decode fails, and onSuccess leaves the image showing.
			Picasso.get()
			.load(articleCell.getArticleCellItems().get(0).getArticleItem().getThumbnail())
			.transform(new CropTransformation())
			.into(imageView, new Callback() {
			    @Override
			    public void onSuccess() {
			    	
			    }
			    @Override
			    public void onError(Exception e) {
					noImageTextView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
			    }
			});
		
		}

		// The listener is replaced on every bind, so a tap reports the article currently bound to
		// this row; with a null listener taps do nothing.
		retView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				if (mListener != null) {
					mListener.onSelectedItem(view, articleCell.getArticleCellItems().get(0).getArticleItem());
				}
            }
        });
		
		return retView;
	
	}	
	
	/**
	 * Unlike the wide layout, this one keeps no holder and looks up its child views on every bind.
	 */
	public View getViewList(int position, View convertView) {
		
		View retView = null;
		
		if (convertView == null) {
			retView = mInflater.inflate(R.layout.list_item_article_list, null);
		} else {
			retView = convertView;
		}
		
		final ArticleCell articleCell = mArticleCells.get(position);
		final List<ArticleCellItem> articleCellItems = articleCell.getArticleCellItems();
		final ArticleItem articleItem = articleCellItems.get(0).getArticleItem();
		
		final ImageView imageView = retView.findViewById(R.id.imageView);
		final TextView titleTextView = retView.findViewById(R.id.titleTextView);
		final TextView siteNameTextView = retView.findViewById(R.id.siteNameTextView);
		final TextView pubDateTextView = retView.findViewById(R.id.pubDateTextView);
		
		// Counts how many meta lines (site name or author, and date) are shown, which decides the
		// title's line limit.
		Integer extraInfoCount = 0;
		
		if (articleItem.getThumbnail() == null || articleItem.getThumbnail().equals("")) {
			
			imageView.setVisibility(View.GONE);
			
		} else {
			
			imageView.setVisibility(View.VISIBLE);
			
			Picasso.get()
			.load(articleItem.getThumbnail())
			.transform(new CropTransformation())
			.into(imageView, new Callback() {
			    @Override
			    public void onSuccess() {
					
			    }
			    @Override
			    public void onError(Exception e) {
					imageView.setVisibility(View.GONE);
			    }
			});
		}

		titleTextView.setText(articleItem.getTitle());
		
		// Cleared first so a recycled row shows no leftover text when a field is missing or turned
		// off.
		siteNameTextView.setText("");
		pubDateTextView.setText("");

		if (mArticleShowSiteName) {
			if (articleItem.getSiteName() != null && articleItem.getSiteName().length() > 0) {
				siteNameTextView.setText(articleItem.getSiteName());
				extraInfoCount++;
			}
			
		} else if (mArticleShowAuthor) {
			if (articleItem.getAuthor() != null && articleItem.getAuthor().length() > 0) {
				siteNameTextView.setText(articleItem.getAuthor());
				extraInfoCount++;
			}
		}
		if (mArticleShowPubDate) {
			if (articleItem.getPubDate() != null && articleItem.getPubDate().length() > 0) {
				pubDateTextView.setText(toLocalTime(articleItem.getPubDate()));
				extraInfoCount++;
			}
		}
	
		// When at least one meta line is shown, the title is capped at two lines.
		if (extraInfoCount > 0) {
			titleTextView.setMaxLines(2);
		}

		retView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				if (mListener != null) {
					mListener.onSelectedItem(view, articleCell.getArticleCellItems().get(0).getArticleItem());
				}
            }
        });
		
		return retView;
	}
	
	
	/**
	 * Fills slot content1 from the first article item and slot content2 from the second, each only
	 * if that item exists.
	 */
	public View getViewGrid(int position, View convertView) {
		
		View retView = null;
		
		if (convertView == null) {
			retView = mInflater.inflate(R.layout.list_item_article_grid, null);
		} else {
			retView = convertView;
		}
		
		final ArticleCell articleCell = mArticleCells.get(position);
		
		if (articleCell.getArticleCellItems().size() > 0) {
			LinearLayout content = retView.findViewById(R.id.content1);
			getViewGridArticle(content, articleCell.getArticleCellItems().get(0).getArticleItem());
		}
		if (articleCell.getArticleCellItems().size() > 1) {
			LinearLayout content = retView.findViewById(R.id.content2);
			getViewGridArticle(content, articleCell.getArticleCellItems().get(1).getArticleItem());
		}
		
		return retView;
	}
	
	/**
	 * Binds one grid slot; the rules for thumbnail, meta and click match the list layout except
	 * for the title limit below.
	 */
	public void getViewGridArticle(LinearLayout content, final ArticleItem articleItem) {
		
		final ImageView imageView = content.findViewById(R.id.imageView);
		final TextView titleTextView = content.findViewById(R.id.titleTextView);
		final TextView noImageTextView = content.findViewById(R.id.noImageTextView);;
		final TextView siteNameTextView = content.findViewById(R.id.siteNameTextView);
		final TextView pubDateTextView = content.findViewById(R.id.pubDateTextView);
		
		Integer extraInfoCount = 0;
		
		if (articleItem.getThumbnail() == null || articleItem.getThumbnail().equals("")) {
			
			noImageTextView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			
		} else {
			
			noImageTextView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			
			Picasso.get()
			.load(articleItem.getThumbnail())
			.transform(new CropTransformation())
			.into(imageView, new Callback() {
				@Override
				public void onSuccess() {
					
				}
				@Override
				public void onError(Exception e) {
					noImageTextView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
				}
			});
		}
		
		titleTextView.setText(articleItem.getTitle());
		
		siteNameTextView.setText("");
		pubDateTextView.setText("");
		
		if (mArticleShowSiteName) {
			if (articleItem.getSiteName() != null && articleItem.getSiteName().length() > 0) {
				siteNameTextView.setText(articleItem.getSiteName());
				extraInfoCount++;
			}
			
		} else if (mArticleShowAuthor) {
			if (articleItem.getAuthor() != null && articleItem.getAuthor().length() > 0) {
				siteNameTextView.setText(articleItem.getAuthor());
				extraInfoCount++;
			}
		}
		if (mArticleShowPubDate) {
			if (articleItem.getPubDate() != null && articleItem.getPubDate().length() > 0) {
				pubDateTextView.setText(toLocalTime(articleItem.getPubDate()));
				extraInfoCount++;
			}
		}
		
		if (extraInfoCount > 0) {
			// The title gets four lines minus the meta lines shown: site name and date together
			// leave 2 lines, one of them leaves 3.
			titleTextView.setMaxLines(4 - extraInfoCount);
		}
		
		// The listener sits on the slot, not the whole row, so each half of a grid row reports its
		// own article.
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onSelectedItem(view, articleItem);
				}
			}
		});		
	}

	/**
	 * Parses an RFC 3339 string with Time.parse3339, and normalize gives epoch milliseconds. It
	 * then formats them in the default locale and time zone, so a moment that is 9:07 on March 5
	 * locally prints as 3/05, the weekday abbreviation in brackets, then 09:07. A
	 * TimeFormatException from a malformed string yields an empty string.
	 */
	public String toLocalTime(String publishTime) {
		
		String localTimeString = "";
		
		try {
			
		    Time time = new Time();
	        time.parse3339(publishTime);
		
	        long millis = time.normalize(false);
	        
	        Date date = new Date(millis);
	        
			SimpleDateFormat sdf = new SimpleDateFormat("M/dd(E) HH:mm");		

			localTimeString = sdf.format(date);		
	       
		} catch(TimeFormatException e) {
			
		}
	    
	    return localTimeString;
	}	
	
	/**
	 * Always inflates a fresh view and ignores convertView. Positions 0, 1 and 2 each get their
	 * own layout and pager id, and any later position uses the fourth.
	 */
	public View getViewHero(int position, View convertView) {
		
		View retView = null;
		
		if (position == 0) {
			retView = mInflater.inflate(R.layout.list_item_article_hero, null);
		} else if (position == 1) {
			retView = mInflater.inflate(R.layout.list_item_article_hero2, null);
		} else if (position == 2) {
			retView = mInflater.inflate(R.layout.list_item_article_hero3, null);
		} else {
			retView = mInflater.inflate(R.layout.list_item_article_hero4, null);
		}
			

		final ArticleCell articleCell = mArticleCells.get(position);
		final HeroSection heroSection = articleCell.getHeroSection();
		HeroViewPager viewPager;
		if (position == 0) {
			viewPager = retView.findViewById(R.id.heroViewPager);
		} else if (position == 1) {
			viewPager = retView.findViewById(R.id.heroViewPager2);
		} else if (position == 2) {
			viewPager = retView.findViewById(R.id.heroViewPager3);
		} else {
			viewPager = retView.findViewById(R.id.heroViewPager4);
		}	

		// The offscreen limit equals the page count, so every hero page stays attached instead of
		// being rebuilt while paging.
		viewPager.setup(heroSection.getInterval(), heroSection.getItems().size());
		viewPager.setOffscreenPageLimit(heroSection.getItems().size());
		ViewGroup.LayoutParams params = viewPager.getLayoutParams();
	
		// Casting to double before dividing avoids integer division. For example, a 640 by 360
		// hero on a 1080 pixel wide display gives 0.5625, so the pager height is floor(607.5),
		// which is 607.
		Double heightScale = (double)heroSection.getHeight() / heroSection.getWidth();

		// The static main activity supplies the display width and the fragment manager for the
		// hero pages.
		MainActivity activity = MainActivity.getMainActivity();
		Integer pagerHeight = (int)Math.floor(activity.getWindowManager().getDefaultDisplay().getWidth() * heightScale);
	
		params.height = pagerHeight;
		viewPager.setLayoutParams(params);
		
		HeroAdapter adapter = new HeroAdapter(activity.getSupportFragmentManager());
		adapter.setHeroSection(heroSection);
		
		viewPager.setAdapter(adapter);
		
		PageControlView pageControlView = (PageControlView)retView.findViewById(R.id.pageControlView);
		pageControlView.setViewPager(viewPager);
	
		// The page indicator is hidden when there is only one page.
		if (heroSection.getItems().size() == 1) {
			pageControlView.setVisibility(View.GONE);
		}
		
		return retView;
	}
	
	// Click event callback.
    public interface OnSelectedItemListener {
        void onSelectedItem(View view, ArticleItem articleItem);
    }

	
	/**
	 * Images at least 1.3 times wider than tall are only resized. Others are cropped to a band
	 * starting 10% down the image, with a height of 60% of the width. A 500 by 1000 image gives y
	 * 100 and a band 300 tall. The band always fits because width is under 1.3 times height, so
	 * 0.1h plus 0.6w stays below 0.88h.
	 */
	public class CropTransformation implements Transformation {
	    @Override
	    public Bitmap transform(Bitmap source) {
	    	
	    	Bitmap retBmData;
	    	
	    	int width  = source.getWidth();
	    	int height = source.getHeight();

	    	if (width >= 1.3F * height) {
	    		
	    		retBmData = resize(source);
	    		
	    	} else {
		    	
		    	Bitmap cropBmData;
		    	
		    	int baseLength = (int)(width * 0.6F);
		    	int yCordinate = (int)(height * 0.1F);
	
	    		// Guards against a zero-size crop, which Bitmap.createBitmap rejects, by falling
	    		// back to a plain resize.
	    		if (baseLength <= 0 || width <= 0) {
	    			retBmData = resize(source);
	    		    return retBmData;
	    		}
	    		
	    		cropBmData = Bitmap.createBitmap(source, 0, yCordinate, width, baseLength, null, true);
	    	
		        // Picasso's Transformation contract expects the source to be recycled when a
		        // different bitmap is returned; createBitmap may return the source itself, which
		        // must then stay alive.
		        if (cropBmData != source) {
		            source.recycle();
		        }
		        
		        retBmData = resize(cropBmData);
		        
	    	}
	        return retBmData;
	    }
	    
	    /**
	     * Scales any bitmap wider than 300 pixels down to 300 wide, keeping the aspect ratio: 1200
	     * by 800 gives ratio 4, so 300 by 200. Narrower bitmaps are returned unchanged.
	     */
	    private Bitmap resize(Bitmap bm){  
	        Log.d("_ArticleAdapter", "width = " + bm.getWidth());
	        if (bm.getWidth() > 300) {
	            float ratio = bm.getWidth() / 300.0F;
	            Log.d("_ArticleAdapter", "ratio = " + ratio);
	            Bitmap resizedBm = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth()/ratio), (int)(bm.getHeight()/ratio), true);
	            // The larger input is recycled once the scaled copy exists, since only the copy is
	            // returned.
	            bm.recycle();
	            bm = resizedBm;
	        }
	        return bm;
	    }
	    
	    /**
	     * Picasso includes this key in its cache key for transformed images, so every instance of
	     * this class shares one key.
	     */
	    @Override
	    public String key() { return "square()"; }
	}	

}
